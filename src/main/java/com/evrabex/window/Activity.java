package com.evrabex.window;

import javax.microedition.lcdui.Graphics;

/**
 * A screen. Screens form a chain from the root of an ActivityController; only the last one (the
 * top) gets doing(), paint() and pointer events.
 */
public abstract class Activity {

    protected Activity parent;
    private Activity child;
    /** Set on the root of a controller's chain only. */
    ActivityController controller;
    boolean closed;

    public Activity getParent() { return parent; }

    public Activity getChild() { return child; }

    /** Stacks next on this screen; a child already there is destroyed first. */
    public void show(Activity next) {
        if (child != null) {
            child.destroy();
        }
        next.parent = this;
        next.closed = false;
        child = next;
        next.init();
    }

    /** Puts next in this screen's place; this screen and its children are dropped. */
    public void replace(Activity next) {
        next.parent = parent;
        next.closed = false;
        if (parent != null) {
            parent.child = next;
        } else if (controller != null) {
            controller.root = next;
            next.controller = controller;
        }
        closed = true;
        parent = null;
        controller = null;
        child = null;
        next.init();
    }

    public void init() {}

    public void doing() {}

    public void paint(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    /** Removes this screen and its children; the parent becomes the top again and is resumed. */
    public void destroy() {
        if (closed) {
            return;
        }
        closed = true;
        if (child != null) {
            child.destroy();
        }
        if (parent != null) {
            if (parent.child == this) {
                parent.child = null;
                if (!parent.closed) {
                    parent.resume();
                }
            }
        } else if (controller != null && controller.root == this) {
            controller.root = null;
        }
    }

    public void resume() {}

    public void back() {
        destroy();
    }

}
