/*
 * Pop-up box showing another role's equipment panel (CRoleEShow) together with the relationship to
 * that role. The constructor asks CRelation for the relationship at once, and the panel stays null
 * until that reply arrives. While it is null, input, drawing and resume only reach the box itself.
 * Panel event 0 throws the panel away and requests the relationship again, which rebuilds it;
 * event 1 closes the pop-up. doing() must be called each frame, since it drives CRelation.doing(),
 * the only path that creates the panel.
 */
package com.evrabex.game.square.community;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.citysuqare.RDetData;
import com.evrabex.window.control.popbox.PopBox;

import javax.microedition.lcdui.Graphics;

/**
 * 查看用户装备
 */
public class CRoleEActivity extends PopBox implements IEventCallback {

    private RDetData roleData;
    private CRoleEShow equipShow;
    /**
     * The box's top-left corner, reused as the panel's position so the panel lines up with the
     * box.
     */
    private int boxX;
    private int boxY;

    private byte type;

    /**
     * roleVo must be non-null, since its id is read at once. The box is fixed at 405 by 372.
     */
    public CRoleEActivity(int x, int y, RDetData roleVo) {
        roleData = roleVo;
        boxX = x;
        boxY = y;
        type = 0;
        setBoxRectangle(x, y, 405, 372);
        CRelation.getInstance().reqRelation(roleVo.id);
        // Registering right after the request is enough, because the callback only fires from a
        // later doing() call.
        CRelation.getInstance().setIEventCallback(this);
    }

    @Override
    public void doing() {
        if (equipShow != null) {
            equipShow.doing();
        }
        CRelation.getInstance().doing();
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        if (equipShow != null) {
            equipShow.pointerPressed(x, y);
        }
        // The panel sees the press first, then the result of PopBox's own handling is returned.
        return super.pointerPressed(x, y);
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (equipShow != null) {
            equipShow.pointerDragged(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        if (equipShow != null) {
            equipShow.pointerReleased(x, y);
        }
    }

    public void setType(byte t) {
        type = t;
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        if (equipShow != null) {
            equipShow.draw(g);
        }
    }

    @Override
    public void resume() {
        if (equipShow != null) {
            equipShow.resume();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (equipShow != null) {
            equipShow.destroy();
            equipShow = null;
        }
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Senders are compared by identity, since both are specific instances held here.
        if (sender == equipShow) {
            if (result.event == 0) {
                // Event 0 drops the panel and asks for the relationship again. A new panel is
                // created in the CRelation branch, so the box is empty while the request is open.
                equipShow.destroy();
                equipShow = null;

                CRelation.getInstance().reqRelation(roleData.id);
                CRelation.getInstance().setIEventCallback(this);
            } else if (result.event == 1) {
                destroy();
            }
        } else if (sender == CRelation.getInstance()) {
            if (result.event == 0) {
                // Unlike CInfoView, the panel here always uses init(true). It is given the
                // activity that PopBox supplies.
                equipShow = new CRoleEShow(boxX, boxY, roleData, CRelation.getInstance().getCurRelation(),
                        activity);
                equipShow.init(true);
                equipShow.setEventCallback(this);
            }
        }
    }

    @Override
    public void back() {
        destroy();
    }

}
