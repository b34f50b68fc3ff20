/*
 * Singleton that asks the server, through RoleHandler, for the relationship with another role and
 * reports when the reply is in. reqRelation clears relationEnable, sends the request and shows the
 * waiting indicator. The owner must call doing() every frame; when the flag is set, doing() clears
 * it and calls the one registered callback with event 0 and this object as sender. This class
 * never writes curRelation itself: getCurRelation returns whatever setCurRelation last stored.
 */
package com.evrabex.game.square.community;

import com.evrabex.adapter.Debug;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Strings;
import com.evrabex.window.WaitingShow;
import com.umpay.demo.R;

public class CRelation {

    private static CRelation instance;

    public static final byte REL_ORDENARY = 0;
    public static final byte REL_FRIENDS = 1;
    public static final byte REL_BLACKLIST = 2;

    private RoleHandler roleHandler;
    private byte curRelation;

    /**
     * Only one listener is kept, so each setIEventCallback replaces the last; CInfoView and
     * CRoleEActivity re-register right after each reqRelation.
     */
    private IEventCallback eventCallback;

    private CRelation() {
        roleHandler = ConnPool.getRoleHandler();
    }

    public static CRelation getInstance() {
        if (instance == null) {
            instance = new CRelation();
        }
        return instance;
    }

    public void doing() {
        // Consumes the flag, so each reply gives exactly one callback.
        if (roleHandler.relationEnable) {
            WaitingShow.cancel();
            roleHandler.relationEnable = false;
            Debug.w("relation:" + getRelationName(curRelation));
            // With no listener the reply is still consumed, and the indicator is still cancelled.
            if(eventCallback != null){
                eventCallback.eventCallback(new EventResult(0), this);
            }
        }
    }

    public void setCurRelation(byte rel) {
        curRelation = rel;
    }

    public byte getCurRelation() {
        return curRelation;
    }

    public void setIEventCallback(IEventCallback e) {
        eventCallback = e;
    }

    public void reqRelation(int roleId) {
        roleHandler.relationEnable = false;
        roleHandler.reqRelation(roleId);
        WaitingShow.show();
    }
    
    /**
     * Maps a relation code to its localized name for the debug log. Unknown codes fall back to the
     * first name, the same as REL_ORDENARY.
     */
    private String getRelationName(byte r){
        String[] relationNames = Strings.getStringArray(R.array.user_relationships);
        String rName;
        switch (r) {
            case REL_ORDENARY:
                rName = relationNames[0];
                break;
            case REL_FRIENDS:
                rName = relationNames[1];
                break;
            case REL_BLACKLIST:
                rName = relationNames[2];
                break;
            default:
                rName = relationNames[0];
                break;
        }
        return rName;
    }

}
