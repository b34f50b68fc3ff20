/*
 * Drives one chain of Activity screens. Every doing, paint and input call goes only to the deepest
 * child, found by walking from root, and the shared overlays then get their turn. While the
 * waiting indicator shows, pointer and back input is dropped. A press first goes to the message
 * manager and reaches the screen only if the manager returns false.
 */
package com.evrabex.window;

import com.evrabex.game.square.edit.EditTextShow;

import javax.microedition.lcdui.Graphics;

/** Holds one chain of screens and feeds its top screen. */
public class ActivityController {

    /**
     * The first screen of the chain. Activity.replace and destroy also update it.
     */
    Activity root;

    /** Makes a the root of this chain; the old chain is dropped without destroy(). */
    public void show(Activity a) {
        if (root != null) {
            // Detached so that a later destroy of the old root does not clear this root.
            root.controller = null;
        }
        a.parent = null;
        a.closed = false;
        a.controller = this;
        root = a;
        a.init();
    }

    public Activity getCurrent() {
        Activity a = root;
        // The top screen is the last one with no child.
        while (a != null && a.getChild() != null) {
            a = a.getChild();
        }
        return a;
    }

    public void doing() {
        Activity a = getCurrent();
        if (a != null) {
            a.doing();
        }
        // Asked again after doing(), because doing can change which screen is on top.
        EditTextShow.showFor(getCurrent());
        MessageManager.getInstance().doing();
    }

    public void paint(Graphics g) {
        Activity a = getCurrent();
        if (a != null) {
            a.paint(g);
        }
        MessageManager.getInstance().draw(g);
        WaitingShow.draw(g);
    }

    public void pointerPressed(int x, int y) {
        Activity a = getCurrent();
        // A press on a message is used by the message manager and does not reach the screen.
        if (a != null && !WaitingShow.isShowing() && !MessageManager.getInstance().pointerPressed()) {
            a.pointerPressed(x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        Activity a = getCurrent();
        if (a != null && !WaitingShow.isShowing()) {
            a.pointerReleased(x, y);
        }
        // Rechecked after the release, since a tap can show or close a screen.
        EditTextShow.showFor(getCurrent());
    }

    public void pointerDragged(int x, int y) {
        Activity a = getCurrent();
        if (a != null && !WaitingShow.isShowing()) {
            a.pointerDragged(x, y);
        }
    }

    public void back() {
        Activity a = getCurrent();
        if (a != null && !WaitingShow.isShowing()) {
            a.back();
        }
        EditTextShow.showFor(getCurrent());
    }

    public void resume() {
        Activity a = getCurrent();
        if (a != null) {
            a.resume();
        }
    }

}
