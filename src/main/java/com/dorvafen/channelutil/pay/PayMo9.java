/*
 * Asks the player for a whole-number amount in an edit box, then checks it and passes it on when
 * the confirm button is pressed. The confirm button is the only item in btnLayout, so its clicks
 * arrive at eventCallback as value 0. A valid amount from 1 to maxMoney is forwarded to the
 * receiver set by setIEventCallback as EventResult(0, value), with this control as the sender.
 * Empty or out-of-range input only shows a notice.
 */
package com.dorvafen.channelutil.pay;

import android.text.InputType;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 魔币充值金额输入
 *
 */
public class PayMo9 extends Control implements IAbsoluteLayoutItem,IEventCallback{
	// 最大输入魔币
	private int maxMoney = 10000;
	// 图标
	private Image imgPayMo9Icos;
	// 确定按钮
	private Image imgPayBtnOk;
	// 确定按钮背景
	private Image imgBtn4tWave;
	// 输入组件背景
	private Image payInputBG;
	// 输入组件
	public EditTextShow editTextAccount;
	// 按钮组件
	private ButtonLayout btnLayout;
	// 文字内容
	private MultiText mt;
	
	public PayMo9() {
		imgPayMo9Icos = ImagesUtil.createImage(R.drawable.pay_mo9_icos);
		imgPayBtnOk = ImagesUtil.createImage(R.drawable.font_confirm_pay);
		imgBtn4tWave = ImagesUtil.createImage(R.drawable.btn_wave);
		payInputBG = ImagesUtil.createImage(R.drawable.pay_inputbg);
		
		btnLayout = new ButtonLayout(null, this);
		btnLayout.addItem(424, 340, 120, 42);//确定
		btnLayout.setIEventCallback(this);
		// 说明
		mt = MultiText.parse(Strings.getString(R.string.pay_tip24),
				SimpleUtil.SMALL_FONT, 310);
		// 金额输入
		createEditAccount("",new Rectangle(375,270,230,34));//创建输入框
	}
	
	private void createEditAccount(String inputText,Rectangle inputRange){
		// The number input type asks for a numeric keyboard, since the text is parsed with
		// Integer.parseInt on confirm.
		editTextAccount = new EditTextShow(inputText,inputRange,5);
		editTextAccount.setBackGroundColor(0x00000000);
		editTextAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
		editTextAccount.setTextColor(0xffffffff);
		editTextAccount.setSingleLine();
		editTextAccount.setHintStr(Strings.getString(R.string.pay_tip5), 0xFF578FC2);
		editTextAccount.setTextSize(SimpleUtil.SMALL_FONT);
	}

	public void resume() {
		editTextAccount.resume();
	}

	public void draw(Graphics g) {
		btnLayout.draw(g);
		HighGraphics.drawImage(g, imgPayMo9Icos, 430, 156);
		//描述
		HighGraphics.clipGame(g);
		mt.draw(g, 330, 197, 22, 0x35E5FF);
		
		// The input background is drawn as three slices: the left 16 px of payInputBG, a middle
		// filled from source column 17 (15 px wide), and a right cap from column 33. With the 230
		// px rect the middle spans 230 - 16 - 16 + 10 = 208 px, so the right cap starts at x + 224
		// and ends 10 px past the rect's right edge.
		HighGraphics.drawImage(g, payInputBG, editTextAccount.getDrawRect().x,
				editTextAccount.getDrawRect().y, 0, 0, 16, payInputBG.getHeight());
		HighGraphics.drawFillImage(g, payInputBG, editTextAccount.getDrawRect().x
				+ 16, editTextAccount.getDrawRect().y, editTextAccount
				.getDrawRect().w - 16- 16+10, payInputBG.getHeight(), 17, 0, 15,
				payInputBG.getHeight());
		HighGraphics.drawImage(g, payInputBG, editTextAccount.getDrawRect().x
				+ 16 + editTextAccount.getDrawRect().w - 16- 16+10,			
				  editTextAccount
				.getDrawRect().y, 33, 0, 16, payInputBG.getHeight());
		
		g.setFont(SimpleUtil.SSMALL_FONT);
		// Shows pay_tip4 filled with the current input, centered on the box and 5 px below its
		// bottom.
		String s = Strings.format(R.string.pay_tip4, editTextAccount
				.getInputStr());
		int x = editTextAccount.getDrawRect().x;
		HighGraphics.drawString(g, s, editTextAccount
				.getDrawRect().w/2+x, editTextAccount.getDrawRect().y
				+ editTextAccount.getDrawRect().h + 5, Graphics.HCENTER,
				0xF5DA35);
		g.setFont(SimpleUtil.SMALL_FONT);
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h,
			boolean isPressed) {
		// Both images are centered on the button; the top half of each is the released look and
		// the bottom half the pressed look.
		HighGraphics.drawImage(g, imgBtn4tWave, x+w/2, y+h/2, 0, isPressed?imgBtn4tWave.getHeight()/2:0, 
				imgBtn4tWave.getWidth(), imgBtn4tWave.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		HighGraphics.drawImage(g, imgPayBtnOk, x+w/2, y+h/2, 0, isPressed?imgPayBtnOk.getHeight()/2:0, 
				imgPayBtnOk.getWidth(), imgPayBtnOk.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		btnLayout.pointerPressed(x, y);	
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		btnLayout.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		btnLayout.pointerReleased(x, y);
	}

	/**
	 * Stores the receiver in the inherited eventCallback field; until it is set, confirm does
	 * nothing, not even show a notice.
	 */
	public void setIEventCallback(IEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}
	
	public void destroy() {
		imgPayMo9Icos.recycle();
		imgPayMo9Icos = null;
		imgBtn4tWave.recycle();
		imgBtn4tWave = null;
		imgPayBtnOk.recycle();
		imgPayBtnOk = null;
		payInputBG.recycle();
		payInputBG = null;
		editTextAccount.destroy();
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {
		if(result.event==0){
			if(sender==btnLayout){
				if(result.value==0){
					if(eventCallback!=null){
						// Empty input shows pay_tip2 and forwards nothing.
						if(editTextAccount.getInputStr().equals("")){
							MessageManager.getInstance().addMessageItem(
									new MessageItem(Strings.getString(R.string.pay_tip2)));
						} else {
							int value = Integer.parseInt(editTextAccount.getInputStr());
							// "0" and "20000" both fail this check and show pay_tip3 with the
							// 10000 limit, while "500" is forwarded as value 500.
							if(value<=maxMoney&&value>=1){
								eventCallback.eventCallback(new EventResult(0, value), this);
							} else {
								MessageManager.getInstance().addMessageItem(
										new MessageItem(Strings.format(R.string.pay_tip3, maxMoney)));
							}
						}
					}
				}
			}
		}
	}
	
}
