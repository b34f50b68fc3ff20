/*
 * Shows a single tip message box over the ResActivity background and forwards touches to it. When
 * the box reports event 1, resources are released and Splash.showNext continues with the cleanres
 * flag given to the constructor.
 */
package com.evrabex.welcome;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.resource.Strings;
import com.evrabex.window.control.popbox.MessageBox;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

public class PerformanceTip extends ResActivity implements IEventCallback {

    private MessageBox mb;
    /**
     * Passed unchanged to Splash.showNext when leaving.
     */
    private boolean cleanres;

    public PerformanceTip(boolean cleanres) {
        this.cleanres = cleanres;
        mb = new MessageBox();
        mb.initTip(Strings.getString(R.string.string_performance));
        mb.setIEventCallback(this);
    }

    @Override
    public void init() {
    }

    @Override
    protected void drawPercent(Graphics g, int w, int h) {
    }

    @Override
    public void doing() {
    }

    @Override
    public void paint(Graphics g) {
        drawBackground(g);
        mb.draw(g);
    }

    @Override
    public void pointerPressed(int x, int y) {
        mb.pointerPressed(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        mb.pointerReleased(x, y);
    }

    @Override
    public void pointerDragged(int x, int y) {
        mb.pointerDragged(x, y);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Other events are ignored, and the tip stays on screen.
        if (result.event == 1) {
            destroyRes();
            Splash.showNext(this, cleanres);
        }
    }
}
