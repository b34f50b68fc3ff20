/*
 * Checks how ActivityController, Activity, MessageManager and WaitingShow route lifecycle calls
 * and taps. The Screen subclass appends "name.event" to the shared log, and each test clears the
 * log after setup so only the calls under test are compared. MessageManager.getInstance() and
 * WaitingShow's static calls hold state outside the test object, so the second test resets
 * canDoNext and cancels the wait before its last check.
 */
package com.evrabex.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrabex.window.control.MessageItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import harness.GameTestRunner;

@RunWith(GameTestRunner.class)
public class ScreenTest {

    private final List<String> log = new ArrayList<String>();

    private class Screen extends Activity {
        final String name;

        Screen(String name) {
            this.name = name;
        }

        @Override
        public void init() { log.add(name + ".init"); }

        @Override
        public void doing() { log.add(name + ".doing"); }

        @Override
        public void pointerPressed(int x, int y) { log.add(name + ".press"); }

        @Override
        public void resume() { log.add(name + ".resume"); }

        @Override
        public void destroy() {
            log.add(name + ".destroy");
            // The log entry comes before super.destroy(), so "b.destroy" is recorded ahead of
            // "x.destroy" from the child it takes down.
            super.destroy();
        }
    }

    @Test
    public void destroyTakesTheChildrenAndResumesTheParentOnce() {
        ActivityController c = new ActivityController();
        Screen a = new Screen("a"), b = new Screen("b");
        c.show(a);
        a.show(b);
        b.show(new Screen("x"));
        log.clear();
        // Destroying the middle screen of a > b > x must destroy x, resume a exactly once, make a
        // current again and clear a's child.
        b.destroy();
        assertEquals("[b.destroy, x.destroy, a.resume]", log.toString());
        assertSame(a, c.getCurrent());
        assertNull(a.getChild());
    }

    @Test
    public void aTapEndsAMessageOnlyWhenAllowedAndWaitingSwallowsTaps() {
        MessageManager mm = MessageManager.getInstance();
        ActivityController c = new ActivityController();
        Screen s = new Screen("s");
        c.show(s);
        mm.addMessageItem(new MessageItem("one"));
        // One frame runs after the message is queued and before the taps are tested.
        c.doing();
        log.clear();
        // Across these two taps the screen gets exactly one press, and only the tap made with
        // canDoNext set ends the message.
        c.pointerPressed(1, 1);
        assertFalse(mm.isOver());
        mm.setCanDoNext(true);
        c.pointerPressed(1, 1);
        mm.setCanDoNext(false);
        assertTrue(mm.isOver());
        assertEquals("[s.press]", log.toString());

        // While waiting shows, the tap at 81 must not reach the screen; the tap after cancel gives
        // the single "s.press".
        WaitingShow.show();
        log.clear();
        c.pointerPressed(1, 1);
        WaitingShow.cancel();
        c.pointerPressed(1, 1);
        assertEquals("[s.press]", log.toString());
    }
}
