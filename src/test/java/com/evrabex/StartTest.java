package com.evrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrabex.tool.ResSetting;
import com.evrabex.welcome.DownloadApk;
import com.evrabex.welcome.PerformanceTip;
import com.evrabex.welcome.main.MainMenu;

import harness.Driver;
import j2ab.android.appstar.J2ABMIDletActivity;
import harness.GameTestRunner;
import harness.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsPerformanceTipLaterOnesCheckTheVersion() {
        StandIn.start();
        Driver first = new Driver();
        first.tick(2);
        assertTrue(first.top() instanceof PerformanceTip);
        assertTrue(MainController.beRun);
        assertEquals(50, J2ABMIDletActivity.channel.getChannel_id());

        ResSetting.getInstance().setPerformance((byte) 1);
        ResSetting.getInstance().writePerformance();
        first.activity.finish();
        Driver d = new Driver();
        assertEquals(DownloadApk.class, d.top().getClass());
        d.tick(10);
        assertEquals(MainMenu.class, d.top().getClass());
    }
}
