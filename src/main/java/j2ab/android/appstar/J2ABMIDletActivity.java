/*
 * Starts the game inside an Android activity. On creation it stores itself, the channel and the
 * layout in static fields, adds a fixed 800x480 drawing view and starts the MIDlet. The view
 * paints by handing MainController a Graphics over its canvas, and turns touch down, move and up
 * into pointer calls on the current ActivityController. Resume and back go to that controller; the
 * bank payment's result becomes a message.
 */
package j2ab.android.appstar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvafen.channelutil.FactoryChannel;
import com.evrabex.MainController;
import com.evrabex.MainMidlet;
import com.evrabex.resource.Strings;
import com.evrabex.tool.Channel;
import com.evrabex.window.ActivityController;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Hosts the game: one view that paints the current screen and feeds it touches, and a layer above it for edit boxes.
 */
public class J2ABMIDletActivity extends android.app.Activity {

    public static Channel channel;
    public static android.app.Activity DEFAULT_ACTIVITY;
    public static FrameLayout layout;
    private static GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DEFAULT_ACTIVITY = this;
        // The channel is set up with this activity before startApp runs, so it is ready for the
        // game.
        channel = FactoryChannel.getChannelInstance();
        channel.init(this);
        layout = new FrameLayout(this);
        gameView = new GameView(this);
        // Touch coordinates are passed on unscaled, so the game works in this 800 x 480 space.
        layout.addView(gameView, new FrameLayout.LayoutParams(800, 480));
        setContentView(layout);
        // Set before startApp so code run from it already finds this activity.
        MIDlet.setActivity(this);
        MainMidlet.getInstance().startApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityController current = MainController.getInstance().getCurrent();
        if (current != null) {
            current.resume();
        }
    }

    @Override
    public void onBackPressed() {
        MainController.getInstance().getCurrent().back();
    }

    /** The bank pay (request 3, flag 2) reports a result other than paid as not completed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && J2ABappstar.currentActivityResultFlag == 2) {
            // Cleared at once, so a later result for request 3 is handled only if the flag is set
            // to 2 again.
            J2ABappstar.currentActivityResultFlag = 0;
            if (resultCode != RESULT_OK) {
                MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.pay_unpaid)));
            }
        }
    }

    public static void invalidateGame() {
        if (gameView != null) {
            gameView.invalidate();
        }
    }

    private static class GameView extends View {

        GameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A fresh Graphics wraps each canvas; invalidateGame is what asks for a new draw.
            MainController.getInstance().paint(new Graphics(canvas));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            ActivityController current = MainController.getInstance().getCurrent();
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Any other action, such as cancel, is ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    current.pointerPressed(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    current.pointerDragged(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    current.pointerReleased(x, y);
                    break;
            }
            // Claiming every event keeps the move and up events of a gesture coming to this view
            // after its down.
            return true;
        }
    }
}
