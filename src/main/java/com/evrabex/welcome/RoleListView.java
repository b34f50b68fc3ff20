/*
 * Lists the account's roles from the shared login handler, one row per role, and turns a tap on a
 * row into a role login request while the waiting overlay shows. The inherited doing() reads the
 * answer and enters the game.
 */
package com.evrabex.welcome;

import com.evrabex.common.Rectangle;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleVo;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.WaitingShow;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** The user's roles as rows: a tap logs in with that role. Back goes to the server list. */
public class RoleListView extends RoleScreen {

    /**
     * Row i spans y from Y + i * PITCH for H pixels. For example, row 2 starts at 110 + 112 = 222,
     * with an 8-pixel gap between rows.
     */
    private static final int X = 250, Y = 110, W = 300, H = 48, PITCH = 56;
    /**
     * The row the finger went down on, or -1 for none. That row is drawn highlighted.
     */
    private int downIndex = -1;

    public RoleListView() {
    }

    @Override
    public void init() {
        WaitingShow.cancel();
    }

    @Override
    public void paint(Graphics g) {
        paintFrame(g, R.string.login_role_choose, 60);
        String[] genders = Strings.getStringArray(R.array.login_genders);
        for (int i = 0; i < loginHandler.roleVoList.size(); i++) {
            RoleVo role = loginHandler.roleVoList.get(i);
            int y = Y + i * PITCH;
            HighGraphics.fillRect(g, X, y, W, H, i == downIndex ? 0x2e7fb8 : 0x1c2e4a);
            HighGraphics.drawString(g, role.name, X + 16, y + (H - SimpleUtil.SMALL_FONT_HEIGHT) / 2, 0xffffff);
            // gender & 1 maps any gender value to index 0 or 1 of the genders array.
            HighGraphics.drawString(g, Strings.format(R.string.login_role_line, role.level, genders[role.gender & 1]),
                    X + W - 16, y + (H - SimpleUtil.SMALL_FONT_HEIGHT) / 2, Graphics.TOP | Graphics.RIGHT, 0xffd200);
        }
    }

    private int rowAt(int x, int y) {
        for (int i = 0; i < loginHandler.roleVoList.size(); i++) {
            if (Rectangle.isIn(x, y, X, Y + i * PITCH, W, H)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void pointerPressed(int x, int y) {
        downIndex = rowAt(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        // Cleared before acting so the highlight goes even when the release misses.
        int row = downIndex;
        downIndex = -1;
        // A login needs the press and the release on the same row, so sliding off a row cancels
        // it.
        if (row >= 0 && rowAt(x, y) == row) {
            // Cleared before the request so that checkRoleLogin reacts only to the answer to this
            // request.
            ConnPool.getRoleHandler().roleLoginEnable = false;
            ConnPool.getRoleHandler().reqRoleLogin(loginHandler.roleVoList.get(row).id);
            WaitingShow.show();
        } else if (isBack(x, y)) {
            back();
        }
    }

}
