/*
 * Shows the user screen titled title_bag, with the menu bar, and draws the hero as equipped at
 * (200, 120).
 */
package com.evrabex.game.user.item;

import com.evrabex.game.user.show.RoleShowSelf;
import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** The bag: the hero as equipped. */
public class RoleBags extends UserView {

    private RoleShowSelf roleShow;

    public RoleBags() {
        super(R.string.title_bag, true);
    }

    @Override
    public void init() {
        super.init();
        // Created after the base screen's resources. destroy releases it after releasing those.
        roleShow = new RoleShowSelf();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Drawn after super.paint, so the hero appears over the background, title and menu.
        roleShow.draw(g, 200, 120);
    }

    @Override
    public void destroy() {
        super.destroy();
        roleShow.destroy();
    }

}
