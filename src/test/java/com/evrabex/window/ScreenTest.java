package com.evrabex.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.MessItem;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.MessageBox;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import harness.GameTestRunner;
import org.robolectric.Shadows;

@RunWith(GameTestRunner.class)
public class ScreenTest {

    private final List<String> log = new ArrayList<String>();

    private class Screen extends Activity implements IEventCallback {
        final String name;
        EventResult result;
        Object sender;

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
            super.destroy();
        }

        @Override
        public void eventCallback(EventResult result, Object sender) {
            this.result = result;
            this.sender = sender;
            // Callers destroy the box in their callback, after it has closed itself.
            ((MessageBox) sender).destroy();
        }
    }

    private static void tap(ActivityController c, int x, int y) {
        c.pointerPressed(x, y);
        c.pointerReleased(x, y);
    }

    private static void tap(MessageBox mb, int x, int y) {
        mb.pointerPressed(x, y);
        mb.pointerReleased(x, y);
    }

    @Test
    public void showDestroyReplaceAndTopOnly() {
        ActivityController c = new ActivityController();
        Screen a = new Screen("a"), b = new Screen("b"), d = new Screen("d"), e = new Screen("e");
        c.show(a);
        a.show(b);
        b.show(new Screen("x"));
        Activity x = c.getCurrent();
        assertSame(b, x.getParent());
        log.clear();
        c.doing();
        c.pointerPressed(1, 1);
        assertEquals("[x.doing, x.press]", log.toString());

        // Destroying b takes its child with it; a is the top again and is resumed once.
        log.clear();
        b.destroy();
        assertEquals("[b.destroy, x.destroy, a.resume]", log.toString());
        assertSame(a, c.getCurrent());
        assertNull(a.getChild());

        // back() destroys by default.
        a.show(d);
        log.clear();
        c.back();
        assertEquals("[d.destroy, a.resume]", log.toString());

        // replace() of the root puts the new screen at the root of the controller.
        log.clear();
        a.replace(e);
        assertEquals("[e.init]", log.toString());
        assertSame(e, c.getCurrent());
        assertNull(e.getParent());
        e.destroy();
        assertNull(c.getCurrent());
    }

    @Test
    public void messageBoxEventCodes() {
        List<String> got = new ArrayList<String>();
        IEventCallback cb = (r, s) -> got.add("" + r.event);
        // Text boxes are 440x236 centred: one button centred at (400, 330); with two, OK at
        // (325, 330) and Cancel at (475, 330).
        MessageBox tip = new MessageBox();
        tip.initTip("t");
        tip.setIEventCallback(cb);
        tip.pointerPressed(400, 330);
        tip.pointerReleased(600, 200);
        tap(tip, 400, 330);
        MessageBox ok = new MessageBox();
        ok.initQuery("q");
        ok.setIEventCallback(cb);
        tap(ok, 325, 330);
        MessageBox cancel = new MessageBox();
        cancel.init("q", (byte) 1, 63231);
        cancel.setIEventCallback(cb);
        tap(cancel, 475, 330);
        assertEquals("[1, 0, 1]", got.toString());
    }

    @Test
    public void tipActivityClosesAndReturnsToParent() {
        ActivityController c = new ActivityController();
        Screen p = new Screen("p");
        c.show(p);
        MessageBox mb = new MessageBox();
        mb.initQuery("q");
        TipActivity tip = new TipActivity(mb, p);
        p.show(tip);
        assertSame(tip, c.getCurrent());
        assertSame(tip, mb.getActivity());
        log.clear();
        tap(c, 475, 330);
        assertEquals(1, p.result.event);
        assertSame(mb, p.sender);
        assertSame(p, c.getCurrent());
        assertEquals("[p.resume]", log.toString());

        // closeBox() (and back) close the TipActivity too, without an event.
        MessageBox other = new MessageBox();
        other.initTip("t");
        p.show(new TipActivity(other, p));
        p.result = null;
        log.clear();
        c.back();
        assertSame(p, c.getCurrent());
        assertNull(p.result);
        assertEquals("[p.resume]", log.toString());
    }

    @Test
    public void messagesQueueAndWaitingSwallowsTaps() {
        MessageManager mm = MessageManager.getInstance();
        ActivityController c = new ActivityController();
        Screen s = new Screen("s");
        c.show(s);
        mm.addMessageItem(new MessageItem("one"));
        mm.addMessageItem(new MessItem("two"));
        c.doing();
        assertEquals("one", mm.getShowing().getText());
        idle(1500);
        c.doing();
        assertEquals("one", mm.getShowing().getText());
        idle(600);
        c.doing();
        assertEquals("two", mm.getShowing().getText());
        // A tap does not end a message unless allowed, and then it is used up.
        log.clear();
        c.pointerPressed(1, 1);
        assertFalse(mm.isOver());
        mm.setCanDoNext(true);
        c.pointerPressed(1, 1);
        mm.setCanDoNext(false);
        assertTrue(mm.isOver());
        assertEquals("[s.press]", log.toString());

        WaitingShow.show();
        log.clear();
        c.pointerPressed(1, 1);
        WaitingShow.cancel();
        c.pointerPressed(1, 1);
        assertEquals("[s.press]", log.toString());
    }

    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
