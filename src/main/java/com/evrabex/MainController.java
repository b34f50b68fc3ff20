/*
 * Drives the game from Android's main looper. start picks the welcome controller, shows a
 * performance tip when the saved performance setting is 0 and a download screen otherwise, then
 * posts run. Each run does one frame of the current controller, asks for a redraw and reposts
 * itself 50 ms later, until beRun is cleared and the default activity is finished. show swaps in
 * the controller a GameController holds, and paint forwards drawing to it.
 */
package com.evrabex;

import android.os.Handler;
import android.os.Looper;

import com.evrabex.game.GameController;
import com.evrabex.tool.ResSetting;
import com.evrabex.welcome.DownloadApk;
import com.evrabex.welcome.PerformanceTip;
import com.evrabex.welcome.WelcomeController;
import com.evrabex.window.ActivityController;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;

/**
 * The frame loop: about every 50 ms the current controller does one frame and the game view is redrawn.
 */
public class MainController implements Runnable {

    public static boolean beRun;
    private static MainController instance;

    private Handler handler = new Handler(Looper.getMainLooper());
    private ActivityController current;

    public static MainController getInstance() {
        if (instance == null) {
            instance = new MainController();
        }
        return instance;
    }

    public void start() {
        beRun = true;
        current = WelcomeController.getInstance();
        if (ResSetting.getInstance().getPerformance() == 0) {
            current.show(new PerformanceTip(false));
        } else {
            current.show(new DownloadApk());
        }
        // Removing any pending post first keeps a second start from running two loops side by
        // side.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void run() {
        if (!beRun) {
            J2ABMIDletActivity.DEFAULT_ACTIVITY.finish();
            return;
        }
        current.doing();
        J2ABMIDletActivity.invalidateGame();
        handler.postDelayed(this, 50);
    }

    public void show(GameController controller) {
        current = (ActivityController) controller.getCurrentController();
    }

    public ActivityController getCurrent() {
        return current;
    }

    public void paint(Graphics g) {
        current.paint(g);
    }
}
