/*
 * Draws the login background with two cloud layers that scroll with doing(). The first layer moves
 * right 2 pixels per tick and the second moves left at half that speed. The callback gets event 0
 * each time the first layer wraps.
 */
package com.evrabex.welcome.main;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The login stage's background: clouds drift across it; event 0 each time they come round. */
public class MMBgAnimi {

    private Image mm_bg = ImagesUtil.createImage(R.drawable.mm_bg);
    private Image mm_cloud = ImagesUtil.createImage(R.drawable.mm_cloud);
    private IEventCallback eventCallback;
    /**
     * Shared by both layers and reset to 0 once the first layer has fully left the 800-pixel-wide
     * screen.
     */
    private int cloudX;

    public MMBgAnimi() {
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void doing() {
        cloudX += 2;
        // With a cloud 200 pixels wide, the wrap comes when cloudX reaches 1000, after 500 ticks.
        if (cloudX >= 800 + mm_cloud.getWidth()) {
            cloudX = 0;
            if (eventCallback != null) {
                eventCallback.eventCallback(new EventResult(0), this);
            }
        }
    }

    public void draw(Graphics g) {
        HighGraphics.drawImage(g, mm_bg, 0, 0);
        // Drawn from cloudX minus the width, so it enters from the left edge.
        HighGraphics.drawImage(g, mm_cloud, cloudX - mm_cloud.getWidth(), 40);
        // Moves left at half speed from x = 800 and starts again from the right on each wrap.
        HighGraphics.drawImage(g, mm_cloud, 800 - cloudX / 2, 150);
    }

    public void destroy() {
        mm_bg.recycle();
        mm_cloud.recycle();
    }

}
