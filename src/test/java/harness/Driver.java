package harness;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrabex.MainController;
import com.evrabex.welcome.CreateRoleView;
import com.evrabex.welcome.Performance;
import com.evrabex.welcome.PerformanceTip;
import com.evrabex.welcome.RoleListView;
import com.evrabex.welcome.ServerListView;
import com.evrabex.welcome.WelcomeController;
import com.evrabex.welcome.main.MainMenu;
import com.evrabex.window.Activity;
import com.evrabex.window.ActivityController;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;

import j2ab.android.appstar.J2ABMIDletActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a person would: frames, taps, drags, typing, back, screenshots.
 */
public class Driver {

    public final J2ABMIDletActivity activity;
    private int lastX;
    private int lastY;
    private Object lastSms;
    private MessageItem lastMessage;
    private List<String> messages = new ArrayList<String>();

    public Driver() {
        activity = Robolectric.buildActivity(J2ABMIDletActivity.class).setup().get();
    }

    public void tick(int frames) {
        for (int i = 0; i < frames; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MessageItem m = MessageManager.getInstance().getShowing();
            if (m != null && m != lastMessage) {
                lastMessage = m;
                messages.add(m.getText());
            }
        }
    }

    /** Floating messages shown since the last call. */
    public List<String> newMessages() {
        List<String> list = new ArrayList<String>(messages);
        messages.clear();
        return list;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void tap(int x, int y) {
        lastX = x;
        lastY = y;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** The shown edit box under (x, y), the topmost first, or null. */
    public EditText edit(int x, int y) {
        FrameLayout layout = J2ABMIDletActivity.layout;
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View v = layout.getChildAt(i);
            if (v instanceof EditText && v.getVisibility() == View.VISIBLE && v.getLeft() <= x
                    && x < v.getRight() && v.getTop() <= y && y < v.getBottom()) {
                return (EditText) v;
            }
        }
        return null;
    }

    public boolean type(String text) {
        EditText v = edit(lastX, lastY);
        if (v == null) {
            return false;
        }
        v.requestFocus();
        v.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        return true;
    }

    public void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The whole window, edit boxes included. */
    public Bitmap screen() {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void shot(String file) throws Exception {
        Bitmap bitmap = screen();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screens of the current controller, root first. */
    public List<String> chain() {
        List<String> names = new ArrayList<String>();
        ActivityController controller = MainController.getInstance().getCurrent();
        for (Activity a = controller == null ? null : controller.getCurrent(); a != null; a = a.getParent()) {
            Class<?> c = a.getClass().isAnonymousClass() ? a.getClass().getSuperclass() : a.getClass();
            names.add(0, c.getSimpleName());
        }
        return names;
    }

    public Activity top() {
        return MainController.getInstance().getCurrent().getCurrent();
    }

    public List<String> startedIntents() {
        List<String> list = new ArrayList<String>();
        Intent intent;
        while ((intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            list.add(intent.toUri(0));
        }
        return list;
    }

    public String newSms() {
        ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (p == null || p == lastSms) {
            return null;
        }
        lastSms = p;
        return p.getDestinationAddress() + ": " + p.getText();
    }

    /** Runs frames until done holds, for at most 5 s. */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            tick(1);
        }
    }

    /** Starts the app with the stand-in server and enters the game with this account (see enterGame). */
    public static Driver enter(String account) {
        StandIn.start();
        Driver d = new Driver();
        d.tick(2);
        d.enterGame(account);
        return d;
    }

    /** Runs frames until no floating message is left, for at most 15 s; returns those shown since the last call. */
    public List<String> messages() {
        tick(2);
        for (int i = 0; i < 300 && !MessageManager.getInstance().isOver(); i++) {
            tick(1);
        }
        return newMessages();
    }

    /** Runs frames until this floating message has been shown, for at most 15 s. */
    public void awaitMessage(String text) {
        List<String> seen = newMessages();
        for (int i = 0; i < 300 && !seen.contains(text); i++) {
            tick(1);
            seen.addAll(newMessages());
        }
        if (!seen.contains(text)) {
            throw new AssertionError(text + " not in " + seen);
        }
    }

    /** From the main menu: types the account into its field and taps Start once the buttons are in. */
    public void login(String account) {
        await(() -> top() instanceof MainMenu);
        tap(400, 232);
        for (int i = J2ABMIDletActivity.layout.getChildCount() - 1; i >= 0; i--) {
            View v = J2ABMIDletActivity.layout.getChildAt(i);
            if (v instanceof EditText && v.getVisibility() == View.VISIBLE) {
                ((EditText) v).setText("");
            }
        }
        type(account);
        // The buttons take taps once their entry animation is over.
        await(() -> {
            tap(400, 320);
            return WaitingShow.isShowing();
        });
    }

    /**
     * Logs in with this account and enters the game: a seeded player's name plays that player (the city square),
     * a new name gets a new role of that name (the tutorial). Taps through the welcome screens from wherever the
     * app is at its start: the performance tip and choice on a first launch, the main menu, the server list (the
     * recommended server), then the role list or the role creation.
     */
    public void enterGame(String account) {
        BooleanSupplier inGame = () -> MainController.getInstance().getCurrent() != WelcomeController.getInstance();
        if (top() instanceof PerformanceTip) {
            tap(400, 330);
        }
        if (top() instanceof Performance) {
            tap(400, 400);
        }
        login(account);
        await(() -> top() instanceof ServerListView);
        tap(600, 144);
        tap(600, 144);
        await(() -> inGame.getAsBoolean() || top() instanceof CreateRoleView || top() instanceof RoleListView);
        if (top() instanceof CreateRoleView) {
            tap(400, 172);
            type(account);
            tap(400, 340);
        } else if (top() instanceof RoleListView) {
            tap(400, 134);
        }
        await(inGame);
        tick(2);
    }
}
