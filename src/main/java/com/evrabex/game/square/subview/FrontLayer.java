/*
 * Loads the road image once and draws it at y 300 and the given x; destroy recycles it and drops
 * the reference, after which draw must not be called.
 */
package com.evrabex.game.square.subview;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The square's road, laid over the map under the buildings. */
public class FrontLayer {

    private Image road;

    public FrontLayer() {
        road = ImagesUtil.createImage(R.drawable.town_road);
    }

    public void draw(Graphics g, int offX) {
        HighGraphics.drawImage(g, road, offX, 300);
    }

    public void destroy() {
        road.recycle();
        road = null;
    }

}
