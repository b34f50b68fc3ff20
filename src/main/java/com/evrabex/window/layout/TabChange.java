/*
 * Turns an absolute layout into a tab bar whose selected item is reported as pressed, with one
 * content control drawn below it. A press on a tab changes the selection and sends an event only
 * when the tab differs from the current one. A press off the tabs, and the drags and release of
 * that gesture, go to the content instead.
 */
package com.evrabex.window.layout;

import com.evrabex.window.control.Control;
import javax.microedition.lcdui.Graphics;

/**
 * Tabs: pressing another tab selects it and sends EventResult(0, tab). The tab content is drawn
 * and fed under the tabs.
 */
public class TabChange extends AbsoluteLayout {

    private int selected;
    private Control content;
    /**
     * Set when a press lands on a tab, so the drags and release of that same gesture are kept from
     * the content.
     */
    private boolean tabPressed;

    public TabChange(ILayoutBackground bg, IAbsoluteLayoutItem item) {
        super(bg, item);
    }

    @Override
    public int getSelectedID() {
        return selected;
    }

    public void setSelectedID(int id) {
        selected = id;
    }

    public void setTabContent(Control content) {
        this.content = content;
    }

    @Override
    protected boolean isItemPressed(int index) {
        return index == selected;
    }

    public void doing() {
        if (content != null) {
            content.doing();
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        if (content != null) {
            content.draw(g);
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        int id = itemAt(x, y);
        // A negative id means the press missed every tab.
        tabPressed = id >= 0;
        if (tabPressed) {
            if (id != selected) {
                selected = id;
                sendEvent(id);
            }
        } else if (content != null) {
            content.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (!tabPressed && content != null) {
            content.pointerReleased(x, y);
        }
        // Cleared on each release so the next gesture starts unassigned.
        tabPressed = false;
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (!tabPressed && content != null) {
            content.pointerDragged(x, y);
        }
    }

}
