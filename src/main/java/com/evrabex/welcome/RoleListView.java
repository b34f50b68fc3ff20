package com.evrabex.welcome;

import com.evrabex.MainController;
import com.evrabex.common.Consts;
import com.evrabex.common.Rectangle;
import com.evrabex.game.GameController;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.net.handler.RoleVo;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.welcome.main.MMBgAnimi;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The user's roles as rows: a tap logs in with that role. Back goes to the server list. */
public class RoleListView extends Activity {

    private static final int X = 250, Y = 110, W = 300, H = 48, PITCH = 56;
    private MMBgAnimi mmBgAnimi = new MMBgAnimi();
    private Image reg_text6 = ImagesUtil.createImage(R.drawable.reg_text6);
    private LoginHandler loginHandler = ConnPool.getLoginHandler();
    private int downIndex = -1;

    public RoleListView() {
    }

    @Override
    public void init() {
        WaitingShow.cancel();
    }

    @Override
    public void doing() {
        mmBgAnimi.doing();
        if (checkRoleLogin()) {
            clean();
        }
    }

    /**
     * Reads the role login's answer: option 0 enters the game, option 2 waits for the room match and
     * enters the tutorial; true once the game is shown.
     */
    static boolean checkRoleLogin() {
        RoleHandler roleHandler = ConnPool.getRoleHandler();
        if (roleHandler.roleLoginEnable) {
            roleHandler.roleLoginEnable = false;
            if (roleHandler.roleLoginOption == 1) {
                WaitingShow.cancel();
                MessageManager.getInstance().addMessageItem(new MessageItem(roleHandler.roleLoginError));
                return false;
            }
            if (J2ABMIDletActivity.channel != null) {
                J2ABMIDletActivity.channel.enterGame(Consts.current_server_id + "");
            }
            if (roleHandler.roleLoginOption == 0) {
                WaitingShow.cancel();
                MainController.getInstance().show(new GameController((byte) 0));
                return true;
            }
        }
        if (ConnPool.getRoomHandler().matchHandlerEnable && ConnPool.getRoomHandler().matchOption == 0
                && roleHandler.roleLoginOption == 2) {
            WaitingShow.cancel();
            MainController.getInstance().show(new GameController((byte) 1));
            return true;
        }
        return false;
    }

    @Override
    public void paint(Graphics g) {
        mmBgAnimi.draw(g);
        UIUtil.drawTraceString(g, Strings.getString(R.string.login_role_choose), 0, 400, 60, 0xffffff, 0x08447c,
                Graphics.TOP | Graphics.HCENTER);
        g.setFont(SimpleUtil.SMALL_FONT);
        String[] genders = Strings.getStringArray(R.array.login_genders);
        for (int i = 0; i < loginHandler.roleVoList.size(); i++) {
            RoleVo role = loginHandler.roleVoList.get(i);
            int y = Y + i * PITCH;
            HighGraphics.fillRect(g, X, y, W, H, i == downIndex ? 0x2e7fb8 : 0x1c2e4a);
            HighGraphics.drawString(g, role.name, X + 16, y + (H - SimpleUtil.SMALL_FONT_HEIGHT) / 2, 0xffffff);
            HighGraphics.drawString(g, Strings.format(R.string.login_role_line, role.level, genders[role.gender & 1]),
                    X + W - 16, y + (H - SimpleUtil.SMALL_FONT_HEIGHT) / 2, Graphics.TOP | Graphics.RIGHT, 0xffd200);
        }
        HighGraphics.drawImage(g, reg_text6, 35, 398);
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
        int row = downIndex;
        downIndex = -1;
        if (row >= 0 && rowAt(x, y) == row) {
            ConnPool.getRoleHandler().roleLoginEnable = false;
            ConnPool.getRoleHandler().reqRoleLogin(loginHandler.roleVoList.get(row).id);
            WaitingShow.show();
        } else if (Rectangle.isIn(x, y, 35, 398, reg_text6.getWidth(), reg_text6.getHeight())) {
            back();
        }
    }

    @Override
    public void back() {
        backToServerList(this);
    }

    /** Closes screen (a child of the main menu) and shows the server list in its place. */
    static void backToServerList(Activity screen) {
        Activity menu = screen.getParent();
        screen.destroy();
        menu.show(new ServerListView());
    }

    @Override
    public void destroy() {
        clean();
        super.destroy();
    }

    private void clean() {
        mmBgAnimi.destroy();
        reg_text6.recycle();
        reg_text6 = null;
    }

}
