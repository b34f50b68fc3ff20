package com.evrabex.tool;

import harness.GameTestRunner;
import static org.junit.Assert.assertEquals;

import com.evrabex.tool.text.MultiText;
import javax.microedition.lcdui.Font;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class MultiTextTest {

    @Test
    public void breaksAtTheLastSpaceAndAtSlashM() {
        Font f = SimpleUtil.SMALL_FONT;
        // Cut by characters alone this would be two lines.
        assertEquals(3, MultiText.parse("xxxx xxxx xxxx", f, f.stringWidth("xxxx xxx")).getLineCount());
        // Empty lines stand; a closing "/m" adds none.
        assertEquals(3, MultiText.parse("ab/m/mcd", f, 500).getLineCount());
        assertEquals(3, MultiText.parse("a/mb/m/m", f, 500).getLineCount());
    }

}
