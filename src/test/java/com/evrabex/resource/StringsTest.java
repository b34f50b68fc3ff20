package com.evrabex.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import com.umpay.demo.R;
import j2ab.android.appstar.J2ABMIDletActivity;
import org.junit.Before;
import org.junit.Test;
import com.evrabex.tool.GameTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(GameTestRunner.class)
public class StringsTest {

    @Before
    public void setUp() {
        J2ABMIDletActivity.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void formatFillsArgsGivenOneByOneOrAsArray() {
        assumeTrue(Strings.getString(R.string.pay_tip18).contains("%"));
        String spread = Strings.format(R.string.welcome_updatetip5, 123, 456);
        assertTrue(spread, spread.contains("123") && spread.contains("456"));
        String array = Strings.format(R.string.pay_tip18, new Object[] { 30, 45 });
        assertTrue(array, array.contains("30") && array.contains("45"));
        assertEquals(Strings.getString(R.string.chat_tip7), Strings.format(R.string.chat_tip7));
    }

}
