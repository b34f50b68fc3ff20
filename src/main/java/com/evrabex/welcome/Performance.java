/*
 * Shows a quality selection screen with a title row, two half-width choices and a confirm bar, all
 * drawn through an AbsoluteLayout. Touching a choice sets perform to 1 or 2 and highlights it. The
 * confirm bar saves the value through ResSetting and replaces this screen with MainMenu.
 */
package com.evrabex.welcome;

import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.ResSetting;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.welcome.main.MainMenu;
import com.evrabex.window.Activity;
import com.evrabex.window.layout.AbsoluteLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.evrabex.window.layout.ILayoutBackground;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

public class Performance extends Activity  implements ILayoutBackground, IAbsoluteLayoutItem{

    /**
     * Chosen quality: 1 for the left choice, 2 for the right; 1 is preselected.
     */
    private byte perform = 1;
    private AbsoluteLayout layout = new AbsoluteLayout(this, this);
    
    public Performance(){
        layout.setDrawRect(0, 0, 800, 480);
        layout.addItem(0, 10, 800, 20);
        layout.addItem(0, 100, 400, 200);
        layout.addItem(400, 100, 400, 200);
        layout.addItem(0, 350, 800, 100);
    }
	@Override
	public void init() {
	}

	@Override
	public void doing() {
	}

	@Override
	public void paint(Graphics g) {
        // The large font is set before drawing so that the centring below, which uses
        // LARGE_FONT_HEIGHT, matches the drawn text.
        g.setFont(SimpleUtil.LARGE_FONT);
        layout.draw(g);
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w,
			int h, boolean isPressed) {
        switch (index) {
	        case 0:
	        	// The title ignores x and w and is centred on x=400, the middle of the screen.
	        	UIUtil.drawTraceString(g, Strings.getString(R.string.login_quality_choose), 0, 400, y, 0xFFFFFF, 0x666666, Graphics.TOP | Graphics.HCENTER);
	            break;
	        case 1:
	            HighGraphics.fillRect(g, x, y, w, h, perform==1?0x666666:0x333333);
	            // The text top sits half a font height above the item's centre. For y=100 and
	            // h=200, that is 200 minus half of LARGE_FONT_HEIGHT.
	            HighGraphics.drawString(g, Strings.getString(R.string.login_quality_high), x+w/2, y+h/2-SimpleUtil.LARGE_FONT_HEIGHT/2, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF);
	            break;
	        case 2:
	            HighGraphics.fillRect(g, x, y, w, h, perform==2?0x666666:0x333333);
                HighGraphics.drawString(g, Strings.getString(R.string.login_quality_common), x+w/2, y+h/2-SimpleUtil.LARGE_FONT_HEIGHT/2, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF);
	            break;
	        case 3:
	            HighGraphics.fillRect(g, x, y, w, h, 0x333333);
	            HighGraphics.drawString(g, Strings.getString(R.string.btn_sure), x+w/2, y+h/2-SimpleUtil.LARGE_FONT_HEIGHT/2, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF);
	            break;
	    }
	}

	@Override
	public void drawBackground(Graphics g, int x, int y, int w, int h) {
	    HighGraphics.fillRect(g, 0, 0, 800, 480, 0);
	}

	@Override
	public void pointerPressed(int x, int y) {
	    layout.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		layout.pointerReleased(x, y);
		// Choosing a quality only changes state. Nothing is stored until item 3 is released, which
		// saves and writes perform before leaving.
		int sid = layout.getSelectedID();
		if (sid == 1) {
			perform = 1;
		} else if (sid == 2) {
			perform = 2;
		} else if (sid == 3){
			ResSetting.getInstance().setPerformance(perform);
			ResSetting.getInstance().writePerformance();
			replace(new MainMenu());
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
	    layout.pointerDragged(x, y);
	}
}
