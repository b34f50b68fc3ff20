/*
 * Body of a pop-up box that shows one block of text wrapped to 400 px, one wrapped line per
 * RectList row. The constructor only stores the text and sets a 400x100 rect. init, which draw
 * depends on, parses the text and places the list 10 px right of and 20 px below the rect's
 * corner, so the rect's position must be settled by then.
 */
package com.dorvafen.channelutil.pay;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.BoxDraw;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PaySingleTips extends BoxDraw implements IListDrawLine {

	private RectList rectList;
	private MultiText mt;
	private Image line;
	private String text;

	public PaySingleTips(String text) {
		super(null);
		this.text = text;
		rect.w = 400;
		rect.h = 100;
	}

	@Override
	protected void init() {
		line = ImagesUtil.createImage(R.drawable.role_w_line);
		mt = MultiText.parse(text, SimpleUtil.SSMALL_FONT, 400);
		rectList = new RectList(rect.x + 10, rect.y+20, 400, 100, mt.getLineCount(),
				SimpleUtil.SSMALL_FONT_HEIGHT);
		rectList.setListDrawLine(this);
	}

	@Override
	public void draw(Graphics g) {
		rectList.draw(g);
	}

	@Override
	public void drawLine(Graphics g, int index, int x, int y, boolean isClicked) {
		g.setFont(SimpleUtil.SSMALL_FONT);
		mt.drawLine(g, index, x, y, 0xffffffff);
	}
}
