/*
 * Base for user screens. init loads the shared background, the back button image and, when
 * withMenu is set, a MenuShow. paint draws these with the title, and pointer events go first to
 * the back button, then to the menu. Subclasses that override init must call super.init, because
 * paint and destroy use bg and backBtn.
 */
package com.evrabex.game.user.show;

import com.evrabex.common.Rectangle;
import com.evrabex.game.user.ActivityBg;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A user screen: the common background, its title and a back button at (718, 5, 72, 60); the
 * menu's screens also carry the menu bar, so the menu opens one in another's place.
 */
public class UserView extends Activity {

    private int titleId;
    private boolean withMenu;
    private ActivityBg bg;
    private Image backBtn;
    private MenuShow menuShow;
    private boolean backPressed;

    public UserView(int titleId, boolean withMenu) {
        this.titleId = titleId;
        this.withMenu = withMenu;
    }

    @Override
    public void init() {
        bg = new ActivityBg();
        backBtn = ImagesUtil.createImage(R.drawable.as_back_btn);
        if (withMenu) {
            menuShow = new MenuShow(this, 0, 480);
        }
    }

    @Override
    public void doing() {
        if (menuShow != null) {
            menuShow.doing();
        }
    }

    @Override
    public void paint(Graphics g) {
        bg.draw(g);
        HighGraphics.drawString(g, Strings.getString(titleId), 400, 30, Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        // The image holds two 72x60 frames side by side, and the right-hand frame is drawn while
        // the button is held.
        HighGraphics.drawImage(g, backBtn, 718, 5, backPressed ? 72 : 0, 0, 72, 60);
        if (menuShow != null) {
            menuShow.draw(g);
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Back needs both the press and the release inside the button rectangle, so a press that
        // slides off cancels it.
        backPressed = Rectangle.isIn(x, y, 718, 5, 72, 60);
        if (menuShow != null) {
            menuShow.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (menuShow != null) {
            menuShow.pointerDragged(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        // A completed back tap is not passed to the menu, but every other release is.
        if (backPressed && Rectangle.isIn(x, y, 718, 5, 72, 60)) {
            back();
        } else if (menuShow != null) {
            menuShow.pointerReleased(x, y);
        }
        backPressed = false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // A null bg marks a screen that is already destroyed, so a second destroy releases nothing
        // twice.
        if (bg != null) {
            bg.destroy();
            bg = null;
            backBtn.recycle();
            if (menuShow != null) {
                menuShow.destroy();
            }
        }
    }

}
