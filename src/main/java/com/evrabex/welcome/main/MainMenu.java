/*
 * The login menu takes an account, logs in with it and asks for the server list, then animates its
 * buttons out and shows the server list as its child. doing() polls the login handler's flags: a
 * successful login saves the account and requests the servers, and the server list's arrival
 * starts the buttons' exit. menuAnimi reports the end of that exit through eventCallback, which
 * opens ServerListView. The button layout draws through drawLayoutItem and reports taps through
 * eventCallback. A partner channel, when present, supplies its own login screen in place of the
 * account field.
 */
package com.evrabex.welcome.main;

import com.evrabex.MainController;
import com.evrabex.common.Consts;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.RegLogin;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.ResSetting;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.welcome.LinkOther;
import com.evrabex.welcome.ServerListView;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;
import j2ab.android.appstar.J2ABappstar;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The login stage's menu: the account, the start button and the partner links. */
public class MainMenu extends Activity implements IEventCallback, IAbsoluteLayoutItem {

    /**
     * Set to true once the server list has been shown from this menu.
     */
    public static boolean showServer;
    private MMBgAnimi mmBgAnimi = new MMBgAnimi();
    private MenuAnimi menuAnimi = new MenuAnimi();
    private ButtonLayout btnLayout;
    private EditTextShow accountEdit;
    private LinkOther linkOther;
    private LoginHandler loginHandler;
    private String account;
    private Image server_btn3 = ImagesUtil.createImage(R.drawable.server_btn3);
    private Image mm_btn_link = ImagesUtil.createImage(R.drawable.mm_btn_link);

    public MainMenu() {
        menuAnimi.setIEventCallback(this);
        // This menu is both the layout's item painter and its event receiver.
        btnLayout = new ButtonLayout(null, this);
        btnLayout.setDrawRect(0, 0, 800, 480);
        btnLayout.setIEventCallback(this);
        // Item 0 is the start button and item 1 is the partner-links button. Their index is the
        // value in the layout's event.
        btnLayout.addItem(325, 290, server_btn3.getWidth(), server_btn3.getHeight());
        btnLayout.addItem(340, 370, mm_btn_link.getWidth(), mm_btn_link.getHeight());
        loginHandler = ConnPool.getLoginHandler();
    }

    @Override
    public void init() {
        ResSetting.getInstance().readAccount();
        // Rebuilt on each init from the first saved account. A null accountEdit later means
        // clean() has already run.
        accountEdit = new EditTextShow(ResSetting.getInstance().getFristAccount(), new Rectangle(250, 210, 300, 44), 16);
        accountEdit.setSingleLine();
        accountEdit.setBackGroundColor(0xffffffff);
        accountEdit.setTextColor(0xff000000);
        accountEdit.setHintStr(Strings.getString(R.string.login_account_hint), 0xff888888);
        // A new connection: answers that landed for the screens before are not this menu's.
        ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP, false);
        // Clearing both flags after reopening the connection keeps doing() from acting on an
        // answer that came before this menu.
        loginHandler.loginEnable = false;
        loginHandler.serverListEnable = false;
        // The buttons slide up from 120 pixels below and cannot be pressed until they settle.
        menuAnimi.setCanStart();
    }

    @Override
    public void doing() {
        mmBgAnimi.doing();
        menuAnimi.doing();
        if (loginHandler.loginEnable) {
            loginHandler.loginEnable = false;
            // Option 0 is success. The account is saved only then, and the server list is
            // requested next. Any other option shows the server's error text.
            if (loginHandler.loginOption == 0) {
                ResSetting.getInstance().writeAccount(account);
                loginHandler.serverListEnable = false;
                loginHandler.reqServerList();
            } else {
                WaitingShow.cancel();
                MessageManager.getInstance().addMessageItem(new MessageItem(loginHandler.loginError));
            }
        }
        // The server list's arrival ends the wait and starts the exit animation. Its end event
        // opens the list.
        if (loginHandler.serverListEnable) {
            loginHandler.serverListEnable = false;
            WaitingShow.cancel();
            menuAnimi.setClose();
        }
        // A web link can be requested from elsewhere; it is opened here on the menu's tick.
        if (RegLogin.linkWebEnable) {
            RegLogin.linkWebEnable = false;
            J2ABappstar.openBrowser(RegLogin.linkWebUrl);
        }
    }

    @Override
    public void paint(Graphics g) {
        mmBgAnimi.draw(g);
        if (accountEdit != null) {
            UIUtil.drawTraceString(g, Strings.getString(R.string.login_account), 0, 400,
                    200 - SimpleUtil.SMALL_FONT_HEIGHT, 0xffffff, 0x08447c, Graphics.TOP | Graphics.HCENTER);
        }
        btnLayout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        // The pressed shift of 2 pixels shows only once the buttons have settled. getUpdateY adds
        // the slide-in or slide-out offset.
        int offset = isPressed && menuAnimi.canPress() ? 2 : 0;
        HighGraphics.drawImage(g, index == 0 ? server_btn3 : mm_btn_link, x + offset,
                y + offset + menuAnimi.getUpdateY());
    }

    @Override
    public void pointerPressed(int x, int y) {
        btnLayout.pointerPressed(x, y);
        if (accountEdit != null) {
            accountEdit.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        btnLayout.pointerReleased(x, y);
        if (accountEdit != null) {
            accountEdit.pointerReleased(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        btnLayout.pointerDragged(x, y);
    }

    @Override
    public void resume() {
        if (accountEdit != null) {
            accountEdit.setVisible(true);
        }
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        if (sender == btnLayout) {
            // Taps are ignored while the buttons move, and while a login is pending after
            // setClose.
            if (!menuAnimi.canPress() || result.event != 0) {
                return;
            }
            if (result.value == 0) {
                // When the channel returns a screen, that screen handles login and the account
                // field is not used.
                Activity channelLogin = J2ABMIDletActivity.channel == null ? null
                        : J2ABMIDletActivity.channel.login();
                if (channelLogin != null) {
                    show(channelLogin);
                } else {
                    // Trimmed so that surrounding spaces are not sent or saved.
                    account = accountEdit.getInputStr().trim();
                    // Cleared so that RoleScreen does not take an earlier match answer for this
                    // login.
                    ConnPool.getRoomHandler().matchHandlerEnable = false;
                    loginHandler.loginEnable = false;
                    loginHandler.reqLogin(account);
                    WaitingShow.show();
                }
            } else {
                // Hidden while the link box is up. resume() shows it again when that child is
                // destroyed.
                accountEdit.setVisible(false);
                linkOther = new LinkOther(0);
                show(new TipActivity(linkOther, this));
            }
        } else if (sender == linkOther) {
            linkOther.closeBox();
            linkOther = null;
        } else if (sender == menuAnimi) {
            // The server list takes over painting, so the field and images are freed first.
            clean();
            show(new ServerListView());
            showServer = true;
        }
    }

    /** The server list paints itself from here on: the field goes and the images are recycled. */
    private void clean() {
        // Only called once, from the menu animation's end event, since accountEdit is not
        // null-checked here.
        accountEdit.destroy();
        accountEdit = null;
        server_btn3.recycle();
        mm_btn_link.recycle();
        mmBgAnimi.destroy();
    }

    /** The root of the login stage: back closes the app. */
    @Override
    public void back() {
        // Back on this screen only clears the main loop's run flag.
        MainController.beRun = false;
    }
}
