/*
 * Builds a name list for picking a role: the recent private-chat names at once, then the friends
 * from a list request sent by the constructor. The owner polls doing until it returns true, and
 * the friends are merged in at that point.
 */
package com.evrabex.game.user.show.rolelist.data;

import com.evrabex.game.user.chat.RecRoleLists;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;

import java.util.ArrayList;

/** Names to pick a role from; type 0: the recent private-chat names, then the friends (first page). */
public class CommonListData {

    private byte type;
    private ArrayList<String> names = new ArrayList<String>();
    private RoleHandler roleHandler = ConnPool.getRoleHandler();

    public CommonListData(byte type) {
        this.type = type;
        for (int i = 0; i < RecRoleLists.getInstance().getSize(); i++) {
            names.add(RecRoleLists.getInstance().getRole(i).getName());
        }
        // Old friends and the answer flag are cleared first, so doing reacts only to the answer to
        // this request for page 1.
        roleHandler.peopleVoList.clear();
        roleHandler.friendsListEnable = false;
        roleHandler.reqFriendsList(1);
    }

    /** True once when the friends have arrived. */
    public boolean doing() {
        if (!roleHandler.friendsListEnable) {
            return false;
        }
        roleHandler.friendsListEnable = false;
        // Names are merged only when the answer's option is 0. Names already present are skipped,
        // so the recent names keep their places at the front.
        if (roleHandler.friendsListOption == 0) {
            for (int i = 0; i < roleHandler.peopleVoList.size(); i++) {
                if (!names.contains(roleHandler.peopleVoList.get(i).name)) {
                    names.add(roleHandler.peopleVoList.get(i).name);
                }
            }
        }
        return true;
    }

    public int getSize() { return names.size(); }

    public String getName(int index) { return names.get(index); }

}
