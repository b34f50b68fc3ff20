/*
 * Tests ButtonLayout and RectList by feeding pointer events straight to them. Every callback is
 * recorded in got as "ClassName event:value" through the shared lambda cb. tap sends a press and a
 * release at one point, casting to whichever widget it gets. Each test then compares the whole
 * recorded list.
 */
package com.evrabex.window;

import static org.junit.Assert.assertEquals;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.list.IListDownloadMore;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.layout.ButtonLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import harness.GameTestRunner;

@RunWith(GameTestRunner.class)
public class WidgetTest {

    private final List<String> got = new ArrayList<String>();
    private final IEventCallback cb = (r, s) -> got.add(s.getClass().getSimpleName() + " " + r.event + ":" + r.value);

    private static void tap(Object w, int x, int y) {
        if (w instanceof ButtonLayout) {
            ((ButtonLayout) w).pointerPressed(x, y);
            ((ButtonLayout) w).pointerReleased(x, y);
        } else {
            ((RectList) w).pointerPressed(x, y);
            ((RectList) w).pointerReleased(x, y);
        }
    }

    @Test
    public void layoutsSendTheReleasedItem() {
        ButtonLayout bl = new ButtonLayout(null, null);
        bl.setIEventCallback(cb);
        bl.setDrawRect(100, 100, 400, 200);
        bl.addItem(0, 0, 50, 50);
        bl.addItem(60, 0, 50, 50);
        bl.addItem(120, 0, 50, 50, false);
        // Item offsets are taken from the draw rect's corner (100, 100), so item 1 spans x 160 to
        // 209 and (170, 110) sends "0:1", its index as the value.
        tap(bl, 170, 110);
        // Released elsewhere, or on another item: nothing.
        bl.pointerPressed(110, 110);
        bl.pointerReleased(300, 300);
        // Pressed on item 0 (x 110) and released on item 1: no callback.
        bl.pointerPressed(110, 110);
        bl.pointerReleased(170, 110);
        // Hidden items are not pressed until made visible.
        tap(bl, 230, 110);
        bl.setItemVisible(2, true);
        tap(bl, 230, 110);
        assertEquals("[ButtonLayout 0:1, ButtonLayout 0:2]", got.toString());
    }

    @Test
    public void rectListSelectsOnTapAndAsksForMoreOnce() {
        final int[] asked = new int[1];
        RectList list = new RectList(0, 0, 100, 100, 5, 40);
        list.setEventCallback(cb);
        list.setListDownloadMore(new IListDownloadMore() {
            public void downloadFinish() {}

            public void downloadMoreList() { asked[0]++; }
        });
        // This tap selects index 1 but reports value 0, as asserted.
        tap(list, 50, 50);
        assertEquals(1, list.getSelectedIndex());
        assertEquals("[RectList 0:0]", got.toString());

        // A drag scrolls instead of selecting; at the end it asks for more, once.
        list.pointerPressed(50, 90);
        list.pointerDragged(50, 40);
        list.pointerDragged(50, 0);
        list.pointerReleased(50, 0);
        assertEquals(1, list.getSelectedIndex());
        list.pointerPressed(50, 90);
        list.pointerDragged(50, 0);
        list.pointerReleased(50, 0);
        assertEquals(1, asked[0]);
        // After the scroll the same y of 90 now selects index 4.
        tap(list, 50, 90);
        assertEquals(4, list.getSelectedIndex());
        // After resumeCount(8), a drag past the end asks again, bringing asked to 2.
        list.resumeCount(8);
        list.pointerPressed(50, 90);
        list.pointerDragged(50, 0);
        list.pointerDragged(50, -200);
        assertEquals(2, asked[0]);
    }
}
