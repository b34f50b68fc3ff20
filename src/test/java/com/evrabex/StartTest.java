package com.evrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrabex.tool.ResSetting;
import com.evrabex.welcome.DownloadApk;
import com.evrabex.welcome.PerformanceTip;

import harness.Driver;
import harness.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsPerformanceTip() {
        Driver d = new Driver();
        d.tick(2);
        assertTrue(d.top() instanceof PerformanceTip);
        assertTrue(MainController.beRun);
    }

    @Test
    public void laterLaunchChecksVersion() {
        StandIn.start();
        Driver first = new Driver();
        ResSetting.getInstance().setPerformance((byte) 1);
        ResSetting.getInstance().writePerformance();
        first.activity.finish();
        Driver d = new Driver();
        d.tick(2);
        assertEquals(DownloadApk.class, d.top().getClass());
    }
}
