/*
 * Runs a startup update check: it opens a direct connection, asks the login handler for the
 * current version, and then either moves on to registration or the main menu, or downloads a new
 * APK and hands it to the system installer. doing() drives a checkStep state machine: 1 sends the
 * request, 2 awaits the reply and the user's answer, 3 follows the download, 4 launches the
 * installer and 5 stays idle. paint() draws a gradient screen, an animation and a status line for
 * the current step. Dialog answers arrive in eventCallback, which starts the HttpDownloadApk
 * runnable on its own thread and advances checkStep. When the static downloadGoon flag is set, the
 * next doing() call clears it and leaves the screen.
 */
package com.evrabex.welcome;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.evrabex.MainController;
import com.evrabex.MainMidlet;
import com.evrabex.adapter.Debug;
import com.evrabex.common.Consts;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.resource.animi.AnimiInfo;
import com.evrabex.resource.animi.AnimiPlayer;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.ResSetting;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.welcome.main.MainMenu;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.MessageBox;
import com.su2.apkRun.annotation.RemoveMethod;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class DownloadApk extends Activity implements IEventCallback {

    /**
     * Polled and cleared in doing(); once true, the next frame routes on through showNext to
     * registration or the main menu.
     */
    public static boolean downloadGoon = false;

    private HttpDownloadApk runnable;
    private Thread updateThread;
    private MessageBox checkMsgBox;
    private MessageBox tip1MsgBox;
    private MessageBox tip2MsgBox;
    private MessageBox tip3MsgBox;
    /**
     * Update state. 1 sends the version request, 2 waits for the reply and the user's choice, 3
     * follows the download, 4 launches the installer, and 5 or more only paints the final message.
     */
    private int checkStep;
    private Image loadingbar_bg;
    private AnimiInfo animi;
    private AnimiPlayer apNvhai;
    private Image imgNvhai;
    private Paint shaderPaint;
    private LoginHandler loginHandler;
    /**
     * Number of dots drawn after the status text. doing() cycles it through 1, 2, 3 and back to 1.
     */
    private int dotCount;

    /**
     * When true, confirming the update opens versionUpdateLink through the platform instead of
     * downloading in-app; init() resets it to false.
     */
    private boolean jumpOuntDownload;

    /**
     * Resources are loaded only when an update check will run. Otherwise init() moves straight on
     * and they stay null, which clean() allows for.
     */
    public DownloadApk() {
        if (isNeedUpdate()) {
            loadingbar_bg = ImagesUtil.createImage(R.drawable.loadingbar_bg);
            animi = new AnimiInfo(R.raw.copyres_nvhai);
            imgNvhai = ImagesUtil.createImage(R.drawable.copyres_nvhai);
            apNvhai = new AnimiPlayer(animi);
            apNvhai.setImage(imgNvhai);
            apNvhai.setDuration(2);
            loginHandler = ConnPool.getLoginHandler();
            shaderPaint = new Paint();
            // The gradient runs from the bottom-left corner (0,480) to the top-right corner
            // (800,0) and fills the 800x480 background in paint().
            LinearGradient linearShader = new LinearGradient(0f, 480f, 800f,
                    0f, 0xFF005D8A, 0xFF03001C, Shader.TileMode.CLAMP);
            shaderPaint.setShader(linearShader);
        }
    }

    private void goToMainMenu() {
        Debug.w("jump mainmenu activity");
        clean();
        showNext(this);
    }

    /**
     * Reloads the stored accounts. A first run with no saved account and no channel goes to
     * RegisterView; a saved account or a set channel goes to MainMenu. The screen passed in as
     * current is the one replaced.
     */
    public static void showNext(Activity current) {
        ResSetting.getInstance().readAccount();
        if (ResSetting.getInstance().getFristAccount().equals("")
                && J2ABMIDletActivity.channel == null)
            current.replace(new RegisterView());
        else
            current.replace(new MainMenu());
    }

    private void clean() {
        // loadingbar_bg and imgNvhai are created together in the constructor, so one null check
        // covers both.
        if (loadingbar_bg != null) {
            loadingbar_bg.recycle();
            loadingbar_bg = null;
            imgNvhai.recycle();
            imgNvhai = null;
        }
        Debug.w("clean res");
    }

    @RemoveMethod(returnValue = "false")
    private boolean isNeedUpdate() {
        // A null channel counts as needing an update; only channel ids 499 and 500 skip it.
        if (J2ABMIDletActivity.channel != null) {
            switch (J2ABMIDletActivity.channel.getChannel_id()) {
            case 499:
            case 500:
                return false;
            }
        }
        return true;
    }

    @Override
    public void init() {
        if (isNeedUpdate()) {
            checkStep = 1;
            // The pool is closed and the game connection is reopened directly on the default
            // address before step 1 sends the version request in doing().
            ConnPool.close();
            ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP, false);
            jumpOuntDownload = false;
        } else {
            goToMainMenu();
        }
    }

    @Override
    public void doing() {
        // dotCount starts at 0, so the increment gives 1, 2, 3; then 3 > 2 resets it to 0 and the
        // increment gives 1 again.
        apNvhai.nextFrame();
        if (dotCount > 2) {
            dotCount = 0;
        }
        dotCount++;
        if (checkStep == 1) {
            // The flag is cleared before the request, and step 2 then waits for it to turn true
            // again.
            loginHandler.versionCheckEnable = false;
            loginHandler.reqCheckVersion();
            checkStep++;
        } else if (checkStep == 2) {
            // Step 2 keeps polling until the flag is set. After it is cleared below, the step
            // stays at 2, and further progress comes from eventCallback once the user answers a
            // dialog.
            if (loginHandler.versionCheckEnable) {
                WaitingShow.cancel();
                loginHandler.versionCheckEnable = false;

                // Option 0 goes straight on with no download and option 1 offers the update; any
                // other value leaves the screen waiting in step 2.
                if (loginHandler.versionCheckOption == 0) {
                    Debug.w("jump mainmenu activity");
                    goToMainMenu();
                }

                else if (loginHandler.versionCheckOption == 1) {
                    runnable = new HttpDownloadApk(
                            loginHandler.versionUpdateLink,
                            loginHandler.versionMain, loginHandler.versionSub);
                    // Bytes left from an earlier run lead to the resume prompt (tip3). No bytes
                    // lead to the prompt that shows the new main and sub version.
                    if (runnable.getDone() > 0) {
                        tip3MsgBox = new MessageBox();
                        tip3MsgBox.initQuery(Strings
                                .getString(R.string.welcome_updatetip1));
                        show(new TipActivity(tip3MsgBox, this));
                    } else {
                        checkMsgBox = new MessageBox();
                        checkMsgBox
                                .initQuery(Strings
                                        .format(R.string.welcome_updatetip2,
                                                loginHandler.versionMain,
                                                loginHandler.versionSub));
                        show(new TipActivity(checkMsgBox, this));
                    }
                }
            }
        } else if (checkStep == 3) {
            Debug.d("DownloadApk...done = " + runnable.getDone(), ", size = ",
                    runnable.getFileSize());
            // Reaching 100 percent moves to the installer step on the next frame.
            if (runnable.getPercent() == 100) {
                Debug.w("update version end");
                checkStep++;
            }
        } else if (checkStep == 4) {
            Debug.w("launch again");
            // The intent opens the downloaded file with the APK MIME type, so the system installer
            // handles it. The main loop flag is then cleared, and checkStep moves to 5 so the
            // intent is sent only once.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(runnable.getFile()),
                    "application/vnd.android.package-archive");
            MIDlet.getActivity().startActivity(intent);
            MainController.beRun = false;

            checkStep++;
        }

        if (downloadGoon) {
            downloadGoon = false;
            Debug.w("update check again");
            goToMainMenu();
        }
    }

    @Override
    public void paint(Graphics g) {
        // All layout on this screen uses a fixed 800x480 frame.
        g.setClip(0, 0, 800, 480);
        Canvas cvs = g.getCanvas();
        cvs.save();
        cvs.drawRect(0F, 0F, 800, 480F, shaderPaint);
        cvs.restore();
        apNvhai.draw(g, 215, 290);
        // The dots are appended to the text, but its width is measured without them. The text
        // therefore stays centred on x=600 while the dots grow to the right.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dotCount; i++)
            sb.append(".");

        if (checkStep <= 2) {
            HighGraphics.drawString(g, Strings
                            .getString(R.string.welcome_updatetip3)
                            + sb.toString(),
                    600
                            - SimpleUtil.getStringLength(Strings
                                    .getString(R.string.welcome_updatetip3), SimpleUtil.SMALL_FONT)
                    / 2, (480 - SimpleUtil.SMALL_FONT_HEIGHT) / 2,
                    0xFFFFFF);
        } else if (checkStep == 3) {
            HighGraphics.drawString(g, Strings
                            .getString(R.string.welcome_updatetip4)
                            + sb.toString(),
                    600
                            - SimpleUtil.getStringLength(Strings
                                    .getString(R.string.welcome_updatetip4), SimpleUtil.SMALL_FONT)
                    / 2, (480 - SimpleUtil.SMALL_FONT_HEIGHT) / 2,
                    0xFFFFFF);
            HighGraphics.drawImage(g, loadingbar_bg, 476, 310, 0, 12, 248, 30);
            // Fill width in pixels out of 248, computed in KB from left to right. For example, 512
            // KB done of 1024 KB gives 512*248/1024 = 124. Files under 1 KB use a divisor of 100
            // to avoid dividing by zero.
            int w = runnable.getDone()
                    / 1024
                    * 248
                    / (runnable.getFileSize() / 1024 == 0 ? 100 : runnable
                    .getFileSize() / 1024);
            HighGraphics.drawImage(g, loadingbar_bg, 476, 314, 0, 46, w, 22);
            // Shows the KB downloaded and the KB remaining, then the percentage, both centred on
            // x=600.
            UIUtil.drawTraceString(g, Strings.format(R.string.welcome_updatetip5,
                    runnable.getDone() / 1024,
                    (runnable.getFileSize() - runnable.getDone()) / 1024), 0, 600, 281,
                    0x00FFFFFF,
                    0, Graphics.HCENTER);
            UIUtil.drawTraceString(g, runnable.getPercent() + "%", 0, 600,
                    314, 0x00FFFFFF,
                    0, Graphics.HCENTER);
        } else if (checkStep >= 4) {
            HighGraphics.drawString(g, Strings
                            .getString(R.string.welcome_updatetip6)
                            + sb.toString(),
                    600
                            - SimpleUtil.getStringLength(
                    Strings.getString(R.string.welcome_updatetip6), SimpleUtil.SMALL_FONT) / 2,
                    (480 - SimpleUtil.SMALL_FONT_HEIGHT) / 2, 0xFFFFFF);
        }
    }

    @Override
    public void eventCallback(final EventResult result, final Object sender) {
        // Each dialog is destroyed and its field nulled before acting, which keeps canShowPop()
        // accurate. In every dialog, event 1 stops the main loop, and event 0 continues.
        if (sender == checkMsgBox) {
            checkMsgBox.destroy();
            checkMsgBox = null;
            if (result.event == 0) {
                Debug.w("begin update new version");
                // Without enough storage, tip1 is shown instead, and answering it stops the main
                // loop.
                if (runnable.checkSufficientStorage()) {
                    if (jumpOuntDownload) {
                        // An empty link shows a failure message instead of calling
                        // platformRequest; the main loop is stopped in both cases.
                        if (loginHandler.versionUpdateLink.equals("")) {
                            MessageManager.getInstance().addMessageItem(
                                    new MessageItem(Strings
                                            .getString(R.string.login_link_failure)));
                        } else {
                            try {
                                MainMidlet.getInstance()
                                        .platformRequest(
                                                loginHandler.versionUpdateLink);
                            } catch (ConnectionNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        MainController.beRun = false;
                    } else {
                        // The download runs on its own thread while doing() polls its progress in
                        // step 3.
                        updateThread = new Thread(runnable);
                        updateThread.start();
                        checkStep++;
                    }
                } else {
                    tip1MsgBox = new MessageBox();
                    tip1MsgBox.initQuery(Strings
                            .getString(R.string.welcome_updatetip7));
                    show(new TipActivity(tip1MsgBox, this));
                }
            } else if (result.event == 1) {
                MainController.beRun = false;
            }
        } else if (sender == tip1MsgBox) {
            tip1MsgBox.destroy();
            tip1MsgBox = null;
            MainController.beRun = false;
        } else if (sender == tip2MsgBox) {
            tip2MsgBox.destroy();
            tip2MsgBox = null;
            if (result.event == 0) {
                // Reconnects as init() does, then starts the download thread, creating one only if
                // none exists yet; checkStep is not advanced here.
                ConnPool.close();
                ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP, false);
                if (updateThread == null) {
                    updateThread = new Thread(runnable);
                }
                updateThread.start();
            } else if (result.event == 1) {
                MainController.beRun = false;
            }
        } else if (sender == tip3MsgBox) {
            tip3MsgBox.destroy();
            tip3MsgBox = null;
            if (result.event == 0) {
                // Resumes the partly downloaded file and moves from step 2 to step 3.
                updateThread = new Thread(runnable);
                updateThread.start();
                checkStep++;
            } else if (result.event == 1) {
                MainController.beRun = false;
            }
        }
    }

    /**
     * True only when none of the four dialogs is open.
     */
    public boolean canShowPop() {
        return checkMsgBox == null && tip1MsgBox == null && tip2MsgBox == null && tip3MsgBox == null;
    }

    public void clearPop() {
        if (checkMsgBox != null) {
            checkMsgBox.destroy();
            checkMsgBox = null;
        }
        if (tip1MsgBox != null) {
            tip1MsgBox.destroy();
            tip1MsgBox = null;
        }
        if (tip2MsgBox != null) {
            tip2MsgBox.destroy();
            tip2MsgBox = null;
        }
        if (tip3MsgBox != null) {
            tip3MsgBox.destroy();
            tip3MsgBox = null;
        }
    }
}
