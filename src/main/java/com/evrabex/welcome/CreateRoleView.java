/*
 * A screen for a new role's name and gender. A tap acts only when the finger goes down and comes
 * up on the same button. Create sends the name and gender and shows the waiting view. doing then
 * reads the handler's answer flag: on success it logs in with a role from the handler's list, and
 * otherwise it closes the waiting view and shows the error.
 */
package com.evrabex.welcome;

import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.net.ConnPool;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** A new role: its name and gender; created, it logs in. Back goes to the server list. */
public class CreateRoleView extends RoleScreen {

    /**
     * The two gender buttons sit at x 250 and 410 (from genderX), each 140 by 50.
     */
    private static final int GENDER_Y = 230, GENDER_W = 140, GENDER_H = 50, CREATE_X = 325, CREATE_Y = 310;
    private EditTextShow nameEdit;
    private byte gender;
    /** What the finger went down on: 0/1 a gender, 2 create, 3 back, -1 nothing. */
    private int down = -1;

    public CreateRoleView() {
    }

    @Override
    public void init() {
        nameEdit = new EditTextShow("", new Rectangle(250, 150, 300, 44), 10);
        nameEdit.setSingleLine();
        nameEdit.setBackGroundColor(0xffffffff);
        nameEdit.setTextColor(0xff000000);
        nameEdit.setHintStr(Strings.getString(R.string.login_create_tip), 0xff888888);
    }

    @Override
    public void doing() {
        // createRoleEnable marks an answer to the create request. It is cleared at once so each
        // answer is handled one time.
        if (loginHandler.createRoleEnable) {
            loginHandler.createRoleEnable = false;
            if (loginHandler.createRoleOption == 0) {
                ConnPool.getRoleHandler().roleLoginEnable = false;
                // Logs in with the role at index roleCount - 1 of the handler's list, after
                // clearing roleLoginEnable for that reply.
                ConnPool.getRoleHandler().reqRoleLogin(loginHandler.roleVoList.get(loginHandler.roleCount - 1).id);
            } else {
                WaitingShow.cancel();
                MessageManager.getInstance().addMessageItem(new MessageItem(loginHandler.createRoleError));
            }
        }
        super.doing();
    }

    @Override
    public void paint(Graphics g) {
        paintFrame(g, R.string.login_create_title, 90);
        String[] genders = Strings.getStringArray(R.array.login_genders);
        for (int i = 0; i < 2; i++) {
            drawButton(g, genders[i], genderX(i), GENDER_Y, GENDER_W, GENDER_H,
                    gender == i ? 0xe08a1e : 0x2d5f8f);
        }
        drawButton(g, Strings.getString(R.string.login_create_btn), CREATE_X, CREATE_Y, 150, 60,
                down == 2 ? 0x66bb6a : 0x2e7d32);
    }

    private static void drawButton(Graphics g, String s, int x, int y, int w, int h, int color) {
        HighGraphics.fillRect(g, x, y, w, h, color);
        // With a TOP anchor, starting (h - font height) / 2 below y centres the text: h 50 and a
        // 20-pixel font give 15.
        HighGraphics.drawString(g, s, x + w / 2, y + (h - SimpleUtil.SMALL_FONT_HEIGHT) / 2,
                Graphics.TOP | Graphics.HCENTER, 0xffffff);
    }

    private static int genderX(int i) {
        return 250 + i * 160;
    }

    /**
     * The gender buttons are tested before create and back; -1 means the point is on none of them.
     */
    private int itemAt(int x, int y) {
        for (int i = 0; i < 2; i++) {
            if (Rectangle.isIn(x, y, genderX(i), GENDER_Y, GENDER_W, GENDER_H)) {
                return i;
            }
        }
        if (Rectangle.isIn(x, y, CREATE_X, CREATE_Y, 150, 60)) {
            return 2;
        }
        return isBack(x, y) ? 3 : -1;
    }

    @Override
    public void pointerPressed(int x, int y) {
        down = itemAt(x, y);
        nameEdit.pointerPressed(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        int item = down;
        down = -1;
        nameEdit.pointerReleased(x, y);
        // The edit box gets both events first. A release away from the pressed button, or after
        // pressing nothing, does nothing more.
        if (item < 0 || itemAt(x, y) != item) {
            return;
        }
        if (item < 2) {
            gender = (byte) item;
        } else if (item == 2) {
            // The flag is cleared before the request so that doing acts only on an answer that
            // arrives after it.
            loginHandler.createRoleEnable = false;
            loginHandler.reqCreateRole(nameEdit.getInputStr(), gender);
            WaitingShow.show();
        } else {
            back();
        }
    }

    @Override
    protected void clean() {
        nameEdit.destroy();
        super.clean();
    }

}
