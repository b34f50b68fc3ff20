package com.evrabex.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrabex.MainController;
import com.evrabex.common.Consts;
import com.evrabex.game.square.set.Setting;
import com.evrabex.tool.ResSetting;
import com.evrabex.welcome.main.MainMenu;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;

import harness.Driver;
import harness.GameTestRunner;
import harness.StandIn;

import j2ab.android.appstar.J2ABMIDletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(GameTestRunner.class)
public class WelcomeTest {

    /** Starts the app with this performance level held (0: a first launch). */
    private static Driver start(int performance) {
        StandIn.start();
        // commit() writes the level before the Driver starts the app, which reads it at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("performance", performance).commit();
        // When an activity already exists, the level is also set on ResSetting so the value held
        // in memory matches the stored one.
        if (J2ABMIDletActivity.DEFAULT_ACTIVITY != null) {
            ResSetting.getInstance().setPerformance((byte) performance);
        }
        Driver d = new Driver();
        d.tick(2);
        // A message left by an earlier test would wait on the old clock: taps end it.
        MessageManager.getInstance().setCanDoNext(true);
        // Taps keep coming until the message manager reports it is over; canDoNext is switched off
        // again afterwards.
        d.await(() -> {
            d.tap(10, 470);
            return MessageManager.getInstance().isOver();
        });
        MessageManager.getInstance().setCanDoNext(false);
        d.newMessages();
        return d;
    }

    private static void toServerList(Driver d, String account) {
        d.login(account);
        d.await(() -> d.top() instanceof ServerListView);
    }

    private static boolean started(Driver d, String part) {
        // Matches by substring against every intent the app started.
        return d.startedIntents().stream().anyMatch(s -> s.contains(part));
    }

    @Test
    public void firstLaunchTipThenPerformanceSavedAndReadBack() {
        Driver d = start(0);
        // Level 0 shows the performance tip first; its button leads to the performance choice.
        assertEquals(Arrays.asList("PerformanceTip"), d.chain());
        d.tap(400, 330);
        assertEquals(Arrays.asList("Performance"), d.chain());
        d.tap(600, 200);
        d.tap(400, 400);
        assertEquals(Arrays.asList("MainMenu"), d.chain());
        // The chosen level is saved as 2 in the same preferences start() wrote.
        assertEquals(2, d.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("performance", 0));

        d.activity.finish();
        // A new launch with a level stored opens on DownloadApk instead of the tip and then
        // reaches the main menu.
        Driver next = new Driver();
        assertEquals(Arrays.asList("DownloadApk"), next.chain());
        next.await(() -> next.top() instanceof MainMenu);
    }

    @Test
    public void versionCheckDownloadsTheUpdateOrStops() throws Exception {
        StandIn.start();
        String ip = Consts.DEFAULT_IP;
        // The second server reports version "9.9"; the app's default address points at it until
        // finally restores the old one.
        Consts.DEFAULT_IP = StandInServer.start(0, "9.9").getAddress();
        try {
            Driver d = start(1);
            d.await(() -> d.top() instanceof TipActivity);
            // OK on the update tip downloads the file and stops the main loop; the apk must be
            // non-empty, and an install intent with the package-archive type must name it.
            d.tap(325, 330);
            d.await(() -> !MainController.beRun);
            File apk = new File(d.activity.getFilesDir(), "update_9_9.apk");
            assertTrue(apk.length() > 0);
            List<String> intents = d.startedIntents();
            assertTrue(intents.toString(), intents.stream().anyMatch(
                    s -> s.contains(apk.getName()) && s.contains("application/vnd.android.package-archive")));

            // A half-done download asks to go on; Cancel stops the loop.
            try (FileOutputStream out = new FileOutputStream(new File(apk.getPath() + ".part"))) {
                // A 10-byte ".part" file beside the apk makes the next launch offer to resume the
                // download.
                out.write(new byte[10]);
            }
            Driver again = start(1);
            again.await(() -> again.top() instanceof TipActivity);
            assertTrue(MainController.beRun);
            // Cancel stops the loop, and no intent is started.
            again.tap(475, 330);
            assertFalse(MainController.beRun);
            assertTrue(again.startedIntents().isEmpty());
        } finally {
            Consts.DEFAULT_IP = ip;
        }
    }

    @Test
    public void emptyAccountRefusedAndLinksOpenTheServersAddress() {
        Driver d = start(1);
        d.login("");
        // An empty account is refused with a message, and the menu stays on top.
        d.awaitMessage("Please enter an account name.");
        assertEquals(Arrays.asList("MainMenu"), d.chain());

        d.tap(400, 395);
        assertEquals(Arrays.asList("MainMenu", "TipActivity"), d.chain());
        // Choosing the link closes the tip and starts an intent whose text contains "/web/5".
        d.tap(270, 222);
        assertEquals(Arrays.asList("MainMenu"), d.chain());
        d.await(() -> started(d, "/web/5"));
    }

    @Test
    public void serverListTipClosedServerTopButtonsAndSeveralRoles() {
        Driver d = start(1);
        toServerList(d, "Twins");
        // The enter button is tapped until a message appears, as taps before the list is shown may
        // not raise one; the message must ask for a server.
        d.await(() -> {
            d.tap(685, 428);
            return !MessageManager.getInstance().isOver();
        });
        d.awaitMessage("Pick a server first.");
        // No stock browser here: the link opens in a browser that takes it.
        shadowOf(d.activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(d.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(d.activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        d.tap(50, 55);
        assertTrue(started(d, "publisher.example"));
        // The top-right button opens Setting over the server list; the tap at (400, 423) closes it
        // again.
        d.tap(753, 55);
        assertEquals(Arrays.asList("MainMenu", "ServerListView", "Setting"), d.chain());
        assertTrue(d.top() instanceof Setting);
        d.tap(400, 423);
        assertEquals(Arrays.asList("MainMenu", "ServerListView"), d.chain());

        // Two taps on the same server entry pick Ember, which is closed and refused with a
        // message; another server then leads through the role list to the square.
        d.tap(141, 87);
        d.tap(276, 228);
        d.tap(276, 228);
        d.awaitMessage("Ember is closed for maintenance. Please pick another server.");
        d.tap(276, 136);
        d.tap(685, 428);
        d.await(() -> d.top() instanceof RoleListView);
        d.tap(400, 190);
        d.await(() -> d.chain().equals(Arrays.asList("CitySquareView")));
    }

    @Test
    public void oneRoleEntersTheSquareNoRoleCreatesOne() {
        Driver d = start(0);
        // An account with one role goes straight to the square.
        d.enterGame("Aldric");
        assertEquals(Arrays.asList("CitySquareView"), d.chain());

        Driver next = start(1);
        toServerList(next, "Newbie");
        // An account with no role goes from the server to role creation; an empty name is refused,
        // and a named role leads to the battle screen.
        next.tap(600, 144);
        next.tap(600, 144);
        next.await(() -> next.top() instanceof CreateRoleView);
        next.tap(400, 340);
        next.awaitMessage("Please enter a name.");
        assertTrue(next.top() instanceof CreateRoleView);
        next.tap(400, 172);
        next.type("Newbie");
        next.tap(570, 255);
        next.tap(400, 340);
        next.await(() -> next.chain().equals(Arrays.asList("BattleController")));
    }

    @Test
    public void versionMismatchOpensTheUpdateLinkAndStops() throws Exception {
        StandIn.start();
        String ip = Consts.DEFAULT_IP;
        Consts.DEFAULT_IP = StandInServer.start(0, "9.9").getAddress();
        try {
            // Level 0 brings up the performance screens, which two taps pass. The version mismatch
            // shows only once a server is entered; OK stops the loop and opens the link to
            // "game-9.9.apk".
            Driver d = start(0);
            d.tap(400, 330);
            d.tap(400, 400);
            toServerList(d, "Aldric");
            d.tap(600, 144);
            d.tap(600, 144);
            d.await(() -> d.top() instanceof TipActivity);
            d.tap(325, 330);
            assertFalse(MainController.beRun);
            assertTrue(started(d, "game-9.9.apk"));
        } finally {
            Consts.DEFAULT_IP = ip;
        }
    }
}
