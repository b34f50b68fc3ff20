package com.evrabex.tool;

import harness.GameTestRunner;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import j2ab.android.appstar.J2ABMIDletActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(GameTestRunner.class)
public class ResSettingTest {

    @Test
    public void savedValuesReachANewInstance() {
        J2ABMIDletActivity.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
        ResSetting first = new ResSetting();
        assertEquals(0, first.getPerformance());
        first.readAccount();
        assertEquals("", first.getFristAccount());

        first.setPerformance((byte) 2);
        first.writePerformance();
        first.writeAccount("player1");
        ResSetting next = new ResSetting();
        next.readAccount();
        assertEquals(2, next.getPerformance());
        assertEquals("player1", next.getFristAccount());
    }

}
