/*
 * Wraps a PopBox as a screen. The constructor links the box back to this activity and hands it the
 * callback; each frame, paint and pointer call goes straight to the box, with the parent painted
 * first so the box appears over it. Closing works from both sides: the box's destroy closes this
 * activity, and this activity's destroy frees the box only while the box still points here.
 */
package com.evrabex.window;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.popbox.PopBox;
import javax.microedition.lcdui.Graphics;

/** Shows a PopBox over its parent screen; closing the box closes this screen. */
public class TipActivity extends Activity {

    private PopBox box;

    public TipActivity(PopBox box, IEventCallback callback) {
        this.box = box;
        box.setActivity(this);
        box.setIEventCallback(callback);
    }

    @Override
    public void doing() {
        box.doing();
    }

    @Override
    public void paint(Graphics g) {
        if (parent != null) {
            parent.paint(g);
        }
        box.draw(g);
    }

    @Override
    public void pointerPressed(int x, int y) {
        box.pointerPressed(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        box.pointerReleased(x, y);
    }

    @Override
    public void pointerDragged(int x, int y) {
        box.pointerDragged(x, y);
    }

    @Override
    public void resume() {
        box.resume();
    }

    @Override
    public void back() {
        box.back();
    }

    @Override
    public void destroy() {
        super.destroy();
        // PopBox.destroy clears its activity before calling back here, so this check keeps the two
        // destroys from calling each other forever.
        if (box.getActivity() == this) {
            box.destroy();
        }
    }

}
