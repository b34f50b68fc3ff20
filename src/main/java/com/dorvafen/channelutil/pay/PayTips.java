/*
 * Body of a pop-up box that shows a payment summary: the pay type name, amount, account and
 * password are filled into pay_tip22 and wrapped to rect.w - 20 = 380 px, one wrapped line per
 * RectList row. The constructor turns the numeric pay type into a name through the pay_tips4
 * string array, so it must be a valid index into that array. init builds the text from the current
 * fields, so setter calls made after init change what the getters return but not the text on
 * screen.
 */
package com.dorvafen.channelutil.pay;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.BoxDraw;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayTips extends BoxDraw implements IListDrawLine {

	private RectList rectList;
	private MultiText mt;
	private Image line;
	private String payType;  //充值方式
	private int momey;       //充值金额
	private String account;  //充值账号
	private String password; //充值密码
	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getMomey() {
		return momey;
	}

	public void setMomey(int momey) {
		this.momey = momey;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public PayTips(int payType, int momey, String account, String password) {
		super(null);
		rect.w = 400;
		rect.h = 100;
		String[] types = Strings.getStringArray(R.array.pay_tips4);
		this.payType = types[payType];
		this.momey = momey;
		this.account = account;
		this.password = password;
	}

	@Override
	protected void init() {
		line = ImagesUtil.createImage(R.drawable.role_w_line);
		// 描述
		mt = MultiText.parse(Strings.format(R.string.pay_tip22, payType, momey, account, password),
				SimpleUtil.SSMALL_FONT, rect.w - 20);
		// The list starts 10 px in and 20 px down from the rect's corner and is as wide as the
		// wrapping width.
		rectList = new RectList(rect.x + 10, rect.y+20, rect.w - 20, 100, mt.getLineCount(),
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
