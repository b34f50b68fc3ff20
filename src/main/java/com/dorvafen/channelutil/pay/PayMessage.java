/*
 * Lets the player pick one of the carrier payment options in payDatas, shows the chosen amount,
 * and pays by SMS after a confirmation box. Taps reach btnLayout through the pointer methods, and
 * btnLayout reports a button index to eventCallback. That callback either changes selectIndex,
 * shows a notice, or opens a confirmation box in a TipActivity. When that box answers with event
 * 0, sendPayMessage builds the SMS text from selectIndex and sends it, and a second box tells the
 * player it was sent. selectIndex is read by draw, drawLayoutItem and sendPayMessage, so all three
 * show and send the same option.
 */
package com.dorvafen.channelutil.pay;

import com.evrabex.adapter.Debug;
import com.evrabex.common.Consts;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.user.SendSms;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.MessageBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 选择充值方式（手机运营商）
 */
public class PayMessage extends Control implements IEventCallback,
		IAbsoluteLayoutItem {
	private PaySingleTips singleTips;
	protected MessageBox tips;
	/**
	 * Text resolved once at construction and redrawn every frame by draw.
	 */
	private String tipTitle = Strings.getString(R.string.pay_tip15);
	private String tipLine1 = Strings.getString(R.string.pay_tip16);
	private String tipLine2 = Strings.getString(R.string.pay_tip17);
	// 短信发送信息
	String[] messages = {"033#","054#","101#"};
	String[] channels = {"00000"};
	/**
	 * Fixed segment placed between the channel and the server id in every SMS text.
	 */
	String gameId = "06";
	String areaID = "ddtmf120802";
	/**
	 * Destination number handed to sendSms for every payment message.
	 */
	private String	num= "1065000000000";
	// -------------
	ArrayList<PayData> payDatas;
	/**
	 * Used to show the confirmation box and the sent notice as TipActivity screens.
	 */
	Activity activity;
	private Boxes boxes;
	ButtonLayout btnLayout;
	private Image pay_font;
	private Image btn;
	private Image pay_money_choise;
	private Image pay_alpha;

	/**
	 * Indexes both payDatas and messages, so messages needs an entry for every value it takes.
	 */
	private int selectIndex;//0移动1联通

	public PayMessage(Activity ac, ArrayList<PayData> payDatas) {
		this.payDatas = payDatas;
		this.activity = ac;
		boxes = new Boxes();
		boxes.loadBoxPayImg();
		btnLayout = new ButtonLayout(null, this);
		btnLayout.setIEventCallback(this);
		pay_font = ImagesUtil.createImage(R.drawable.font_confirm_pay);
		btn = ImagesUtil.createImage(R.drawable.btn_wave);
		pay_money_choise = ImagesUtil.createImage(R.drawable.pay_money_choise);
		pay_alpha = ImagesUtil.createImage(R.drawable.pay_alpha);
		// init reads pay_money_choise's size, so it has to run after the images above are created.
		init();
		selectIndex = 0;
	}

	@Override
	public void draw(Graphics g) {
		HighGraphics.drawString(g, tipTitle, 410, 150, 0x73F3FF);
		btnLayout.draw(g);
		g.setFont(SimpleUtil.SSMALL_FONT);
		HighGraphics.drawString(g, tipLine1, 330, 178, 0x35E4FF);
		HighGraphics.drawString(g, tipLine2, 330, 193, 0x35E4FF);
		g.setFont(SimpleUtil.SMALL_FONT);
		HighGraphics.drawImage(g, pay_alpha, 368, 280);
		g.setFont(SimpleUtil.SSMALL_FONT);
		// The pay_tip18 text shows the amount plus the bonus amount, as one sum.
		int payResult = payDatas.get(selectIndex).getPayMomey();
		// Arguments for pay_tip18 in this order: the option's pay type, then the summed amount.
		Object[] os = new Object[] { payDatas.get(selectIndex).getPayType(),
				payResult + payDatas.get(selectIndex).getBackMomey() };
		HighGraphics.drawString(g, Strings.format(R.string.pay_tip18, os), 400,
				282, 0xF5E20A);
		g.setFont(SimpleUtil.SMALL_FONT);
	}

	/**
	 * Button indexes follow the order of addItem: 0 to 2 are the option buttons and 3 is confirm,
	 * which eventCallback and drawLayoutItem both rely on. Each option button is half as wide as
	 * pay_money_choise because that image holds the normal and selected looks side by side.
	 */
	public void init() {
		btnLayout.addItem(335, 221, pay_money_choise.getWidth() / 2,
				pay_money_choise.getHeight());
		btnLayout.addItem(436, 221, pay_money_choise.getWidth() / 2,
				pay_money_choise.getHeight());
		btnLayout.addItem(537, 221, pay_money_choise.getWidth() / 2,
				pay_money_choise.getHeight());
		btnLayout.addItem(439, 310, 118, 41);// btn4Ok
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h,
			boolean isPressed) {
		switch (index) {
		case 0:
		case 1:
		case 2:
			// Selected uses source x = w, the right half of pay_money_choise; otherwise the left
			// half from x 0.
			if (selectIndex == index) {
				HighGraphics.drawImage(g, pay_money_choise, x, y, w, 0, w, h);
			} else {
				HighGraphics.drawImage(g, pay_money_choise, x, y, 0, 0, w, h);
			}
			// Reads payDatas.get(index) for indexes 0 to 2, so payDatas needs at least three
			// entries.
			HighGraphics.drawString(g, payDatas.get(index).getPayType()+"", 
					x+w/2,y+(h-SimpleUtil.SSMALL_FONT_HEIGHT)/2,Graphics.HCENTER | Graphics.VCENTER,-1);
			break;
		case 3:
			// btn and pay_font each stack two states vertically: the top half when released, the
			// bottom half (source y = height / 2) while pressed.
			HighGraphics.drawImage(g, btn, x, y, 0, isPressed ? btn.getHeight() / 2
					: 0, w, btn.getHeight() / 2);
			// Centers pay_font vertically using half its height, the height of one state.
			HighGraphics.drawImage(g, pay_font, x + (w - pay_font.getWidth()) / 2,
					y + (h - pay_font.getHeight() / 2) / 2, 0,
					isPressed ? pay_font.getHeight() / 2 : 0, w,
					pay_font.getHeight() / 2);
			break;
		}
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {

		// Two senders reach this callback: btnLayout for the buttons and tips for the box
		// currently shown.
		if (sender.equals(btnLayout)) {
			if (result.event == 0) {
				switch (result.value) {
				case 0:
					// 移动
					selectIndex = 0;
					break;
				case 1:
					// 联通
					selectIndex = 1;
					break;
				case 2:
					// 电信
					MessageManager.getInstance().addMessageItem(
							new MessageItem(Strings
									.getString(R.string.open_function_tip_2)));
					break;
				case 3:
					// 确定，电信暂不支持
					if (selectIndex != 2) {
						// The new box is stored in tips so that its answer can be recognised by
						// comparing senders below.
						tips = new MessageBox();
						singleTips = new PaySingleTips(
								getConfirmTip(selectIndex));
						tips.init(singleTips);
						tips.init(singleTips, (byte) 1);
						activity.show(new TipActivity(tips, this));
					}
					break;
				}
			}
		} else if (sender.equals(tips)) {
			// Event 0 from the box means the player accepted, and only then is the SMS sent.
			if (result.event == 0) {
				//发送短信
				sendPayMessage(selectIndex);
				//提示短信发送
				tips = new MessageBox();
				singleTips = new PaySingleTips(
						Strings.getString(R.string.pay_tip20));
				tips.init(singleTips);
				activity.show(new TipActivity(tips, this));
			}
		}
	}

	public void getCurrent() {
	}

	/**
	 * Fills pay_tip19 with the option's pay type and pay amount only, without the back amount that
	 * draw adds.
	 */
	public String getConfirmTip(int selectIndex) {
		StringBuffer sb = new StringBuffer();
		sb.append(Strings.format(R.string.pay_tip19,
				payDatas.get(selectIndex).getPayType(), payDatas
						.get(selectIndex).getPayMomey()));
		return sb.toString();
	}

	/**
	 * 发送短信
	 */
	public void sendPayMessage(int type){
		// Stays five zeros when no channel is set or the channel reports isHas_pay as true.
		String channel = "00000";
		String serverID = Consts.current_server_id+"";
		if(J2ABMIDletActivity.channel!=null){
			if(!J2ABMIDletActivity.channel.isHas_pay()){
				// 长度为5
				int diff = 5 - String.valueOf(J2ABMIDletActivity.channel.getChannel_id()).length();
				Debug.d(",,,diff="+diff);
				String zero = getZero(diff);
				Debug.d(",,,zero="+zero);
				channel = zero + J2ABMIDletActivity.channel.getChannel_id();
				Debug.d(",,,channel="+channel);
			}
		}
		// 长度为2
		serverID = getZero(2-serverID.length())+serverID;
		// Concatenates, with no separators, the option's messages prefix, the 5-digit channel,
		// gameId, the 2-digit server id and the hero id.
		String message = messages[type]+channel+gameId+serverID+HeroData.getInstance().id;
		Debug.d(num+","+message);
		SendSms.getInstance().sendSms(num, message, Strings.getString(R.string.pay_tip21));
		
	}
	
	/**
	 * Returns count zeros; a count of zero or below gives the empty string.
	 */
	public String getZero(int count){
		String zero="";
		for (int i = 0; i < count; i++) {
			zero = zero+"0";
		}
		return zero;
	}

	@Override
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		btnLayout.pointerDragged(x, y);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		btnLayout.pointerPressed(x, y);
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		btnLayout.pointerReleased(x, y);
	}

	@Override
	public void destroy() {
		super.destroy();
		btn.recycle();
		btn = null;
		boxes.destoryBoxPayImg();
		boxes = null;
		pay_money_choise.recycle();
		pay_money_choise = null;
		pay_font.recycle();
		pay_font = null;
		pay_alpha.recycle();
		pay_alpha = null;
		btnLayout.removeALl();
	}

}
