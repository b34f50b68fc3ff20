package com.evrabex.welcome;

import com.evrabex.MainController;
import com.evrabex.common.Consts;
import com.evrabex.common.Rectangle;
import com.evrabex.game.GameController;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.RoleHandler;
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

/**
 * A role screen of the login stage, a child of the main menu: the menu's background, a title and
 * the back image (35, 398) that goes to the server list. It enters the game once a role is logged in.
 */
abstract class RoleScreen extends Activity {

    private MMBgAnimi mmBgAnimi = new MMBgAnimi();
    private Image reg_text6 = ImagesUtil.createImage(R.drawable.reg_text6);
    protected LoginHandler loginHandler = ConnPool.getLoginHandler();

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
    private static boolean checkRoleLogin() {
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

    /** The background, the title at titleY and the back image; then the small font for the rest. */
    protected void paintFrame(Graphics g, int title, int titleY) {
        mmBgAnimi.draw(g);
        UIUtil.drawTraceString(g, Strings.getString(title), 0, 400, titleY, 0xffffff, 0x08447c,
                Graphics.TOP | Graphics.HCENTER);
        HighGraphics.drawImage(g, reg_text6, 35, 398);
        g.setFont(SimpleUtil.SMALL_FONT);
    }

    protected boolean isBack(int x, int y) {
        return Rectangle.isIn(x, y, 35, 398, reg_text6.getWidth(), reg_text6.getHeight());
    }

    /** Closes this screen and shows the server list in its place. */
    @Override
    public void back() {
        Activity menu = getParent();
        destroy();
        menu.show(new ServerListView());
    }

    @Override
    public void destroy() {
        clean();
        super.destroy();
    }

    protected void clean() {
        mmBgAnimi.destroy();
        reg_text6.recycle();
    }

}
