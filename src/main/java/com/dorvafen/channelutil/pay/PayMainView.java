/*
 * Runs the in-game top-up screen: a column of payment-type buttons on the left, a list of carrier
 * price options on the right, and one detail panel at a time (card input, bank amount chooser or
 * Mo9 panel) laid over the list. Clicks reach eventCallback, which stores the chosen type in
 * payTypeIndex, swaps the open panel and sends PayHandler requests. doing(), called each frame,
 * polls the handler's flags for replies, hides the waiting indicator and starts the Umpay,
 * FactoryChannel.alipayDL or MktPayment flow. paint and drawLayoutItem draw the buttons according
 * to channel id and payTypeIndex, and drawLine draws list rows for RectList. init must run before
 * the first frame, because it registers the button hit areas and creates the default Mo9 panel.
 */
package com.dorvafen.channelutil.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;

import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;
import com.dorvafen.channelutil.FactoryChannel;
import com.evrabex.adapter.Debug;
import com.evrabex.common.Consts;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.user.ActivityBg;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.PayHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.TipActivity;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.MessageBox;
import com.evrabex.window.control.specialdraw.BarDraw;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.creditcard.android.UmpayActivity;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;
import j2ab.android.appstar.J2ABappstar;

import java.util.ArrayList;
import java.util.Locale;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 在实现IEventCallback接口以后，在paint()-->drawLayoutItem（）里实现内容，在eventCallback（）实现点击的动作
 * 
 */
public class PayMainView extends Activity implements IAbsoluteLayoutItem, IEventCallback, IListDrawLine {

	private boolean firstUpdate = true;
	/**
	 * The carrier list that drawLine is currently drawing; drawLine reassigns it on every row to
	 * one of PayHandler's three carrier lists.
	 */
	public ArrayList<PayData> 	payDatas = new ArrayList<PayData>();
	private PayHandler 			payHandler = ConnPool.getPayHandler();
	private HeroData 			heroData = HeroData.getInstance();
	private String[] 			str1 = Strings.getStringArray(R.array.pay_tips3);
	// 通用充值类型-----换为Mo9:
	private int 				payTypeIndex = 4;
	/**
	 * Row last chosen in each carrier's list. They are kept apart so that drawLine highlights the
	 * right row again after the user switches carrier and comes back.
	 */
	private int 				payMobleIndex, payUnicomIndex, payTelecomIndex;
	/**
	 * Top-left corner of the price list that updateData passes to every RectList it creates.
	 */
	private int 				offX = 320, offY = 150;
	private RectList 			rectList;
	private PayInputView 		inputView;
	private PayBank 			payBank;
	private PayMo9 mPayMo9;
	private PayMessage 			payMessage;
	private PayTips 			payTip;
	private PaySingleTips 		singleTips;
	private MessageBox 			boxSingle;
	protected MessageBox		tips, helpBox;
	private PayInsturctionView  payInstru;

	// ================================================================
	private Image as_back_btn;
	private Image pay_font;
	private Image pay_font_type;
	private Image pay_img_inter;
	private Image pay_font_momey;
	private Image pay_font_pay;
	private Image pay_frame;
	private Image pay_img_arrow;
	private Image pay_img_corner;
	private Image pay_alpha;
	private Image pay_instruction;
	private Image pay_inter_cover;
	private Image pay_money_choise;
	private Image pay_outframe;
	@SuppressWarnings("unused")
	private Image dup_border_bg;
	private Image help_bg;
	private Image help_font;
	private Image bg_pay_frame;
	private Image v_line;
	@SuppressWarnings("unused")
	private Image bg_select_frame;
	private Image s_bg1,reg_bg;
	private Image pay_bank;
	private Image pay_select_up;
	private Image pay_select_middle;
	private Image pay_select_down;
	private Image imgPayMo9Iocn;
	private Boxes boxes;
	private BarDraw lineDraw;
	private ButtonLayout btnLayout;
	private ActivityBg activityBg;
	
	/**
	 * Loads every image and box skin the screen draws, then sets up a full-screen 800x480
	 * ButtonLayout that calls back into this object for both drawing and clicks.
	 */
	public PayMainView() {
		// 根据计费渠道决定是否要显示银行卡充值
		if(J2ABMIDletActivity.channel != null
				&& J2ABMIDletActivity.channel.getChannel_id()==481)
		{
			// init ends by calling initMo9, which sets payTypeIndex to 4 on every channel, so the
			// value chosen here lasts only until init runs.
			payTypeIndex = 1;
		}else
		{
			payTypeIndex = 4;
		}
		
		payUnicomIndex = 0;
		payTelecomIndex = 0;

		as_back_btn 		= ImagesUtil.createImage(R.drawable.as_back_btn);
		reg_bg				= ImagesUtil.createImage(R.drawable.reg_bg);
		pay_font			= ImagesUtil.createImage(R.drawable.pay_font);
		pay_font_type 		= ImagesUtil.createImage(R.drawable.pay_font_type);
		pay_img_inter 		= ImagesUtil.createImage(R.drawable.pay_img_inter);
		pay_font_momey 		= ImagesUtil.createImage(R.drawable.pay_font_money);
		pay_font_pay 		= ImagesUtil.createImage(R.drawable.pay_font_pay);
		pay_frame 			= ImagesUtil.createImage(R.drawable.pay_frame);
		pay_img_arrow 		= ImagesUtil.createImage(R.drawable.pay_img_arrow);
		pay_img_corner 		= ImagesUtil.createImage(R.drawable.pay_img_corner);
		pay_alpha 			= ImagesUtil.createImage(R.drawable.pay_alpha);
		pay_instruction 	= ImagesUtil.createImage(R.drawable.pay_instruction);
		pay_inter_cover 	= ImagesUtil.createImage(R.drawable.pay_inter_cover);
		pay_money_choise 	= ImagesUtil.createImage(R.drawable.pay_money_choise);
		pay_outframe 		= ImagesUtil.createImage(R.drawable.pay_outframe);
		dup_border_bg 		= ImagesUtil.createImage(R.drawable.dup_border_bg);
		help_bg 			= ImagesUtil.createImage(R.drawable.btn_s_2t_y);
		help_font 			= ImagesUtil.createImage(R.drawable.ms_help);
		bg_pay_frame 		= ImagesUtil.createImage(R.drawable.bg_pay_frame);
		v_line 				= ImagesUtil.createImage(R.drawable.auction_icos);
		bg_select_frame 	= ImagesUtil.createImage(R.drawable.bg_select_frame);
		pay_bank			= ImagesUtil.createImage(R.drawable.pay_bank);
		pay_select_up		= ImagesUtil.createImage(R.drawable.pay_select_up);
		pay_select_middle	= ImagesUtil.createImage(R.drawable.pay_select_middle);
		pay_select_down		= ImagesUtil.createImage(R.drawable.pay_select_down);
		imgPayMo9Iocn		= ImagesUtil.createImage(R.drawable.ui_cz_mo9);
		boxes				= new Boxes();
		boxes.loadBoxImg26();
		boxes.loadBoxPayImg();
		boxes.loadBoxPayBlue();
		boxes.loadBoxPayAlpha();
		s_bg1				= ImagesUtil.createImage(R.drawable.s_bg1);
		lineDraw			= new BarDraw();
		btnLayout 			= new ButtonLayout(null, this);
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);
		activityBg = new ActivityBg();
	}
	
	/**
	 * Passes resume only to the bank, input and Mo9 panels; payMessage does not receive it.
	 */
	@Override
	public void resume() {
		if(payBank != null)
		{
			payBank.resume();
		}
		if(inputView != null){
			inputView.resume();
		}
		if(mPayMo9!=null)
		{
			mPayMo9.resume();
		}
	}

	public void initStr() {
	}

	/**
	 * Registers the button hit areas in a fixed order. ButtonLayout reports clicks and draw calls
	 * by that order, so index 0 is back and the later indices must match the switches in
	 * drawLayoutItem and eventCallback.
	 */
	public void init() {
		// as_back_btn holds two frames side by side, so the hit area is half its width, set flush
		// against the right edge of the 800-pixel-wide layout.
		btnLayout.addItem(800
						  - as_back_btn.getWidth()/2, 
						  0, 
						  as_back_btn.getWidth()/2, 
						  as_back_btn.getHeight());	// 返回
		// ============================================================================================================
		// 根据计费渠道决定是否要显示银行卡充值
		if(J2ABMIDletActivity.channel != null
				&& J2ABMIDletActivity.channel.getChannel_id()==481)
		{
			// 显示前两个充值方式--手机快捷支付和银行卡充值
			for (int i = 0; i < 2; i++) {
				// Rows are spaced one sprite frame (a quarter of pay_img_inter's height) plus 10
				// pixels apart. With a 200-pixel image, row 1 starts at y = 135 + 60 = 195.
				btnLayout.addItem(new Rectangle(83, 135 + (10 + pay_img_inter.getHeight()/4) * i
						, pay_img_inter.getWidth(), pay_img_inter.getHeight()/4)); // 充值类型
			}
		}else
		{
			// 显示移动、联通、电信和银行卡充值方式
			for (int i = 1; i < 5; i++) {
				// Rows 1 to 4 become button indices 1 to 4 (three carriers, then bank). Row 0 is
				// left free for the Mo9 button added next, which therefore gets index 5, and help
				// gets index 6.
				btnLayout.addItem(new Rectangle(83, 135 + (10 + pay_img_inter.getHeight()/4) * i
						, pay_img_inter.getWidth(), pay_img_inter.getHeight()/4)); // 充值类型
			}
			// 在第一行位置加入 mo9充值
			btnLayout.addItem(new Rectangle(83, 135 + (0 + pay_img_inter.getHeight()/4) * 0
	 									      ,pay_img_inter.getWidth(), pay_img_inter.getHeight()/4)); // 充值类型
			// 帮助提示按钮
			btnLayout.addItem(692, 96, 66, 35); // 帮助
		}
		
		
		// ============================================================================================================
		initStr();
		// Clears any stale reply flag before asking. The list is only requested when no cached
		// data exists; otherwise doing() builds the list from the cache through firstUpdate.
		payHandler.payInfoEnable = false;
		if (payHandler.payDatasMessage.size() == 0) {
			payHandler.reqData();
			WaitingShow.show();
		}
		
		// 初始化mo9充值组件
		initMo9();
	}
	
	/**
	 * Makes Mo9 the default type. Closing any other panel first matters, because pointer routing
	 * sends input to the first open panel it finds.
	 */
	public void initMo9() {
		// 默认选择了mo9,销毁可能还存在的其他充值组件
		destoryInputView();
		payTypeIndex = 4;
		// 创建mo9充值组件
		mPayMo9 = new PayMo9();
		mPayMo9.setIEventCallback(this);
	}

	/**
	 * Builds a new RectList sized to the chosen carrier's item count, with 57-pixel rows in a
	 * 329x230 area. Types 3 and 4 match no case, so the previous list, if any, stays in place.
	 */
	public void updateData(int type) {
		// 0移动 1联通 2电信
		switch (type) {
		case 0:
			rectList = new RectList(offX, offY, 329, 230, payHandler.payDatasMobile.size(), 57, true);
			break;
		case 1:
			rectList = new RectList(offX, offY, 329, 230, payHandler.payDatasUnicom.size(), 57, true);
			break;
		case 2:
			rectList = new RectList(offX, offY, 329, 230, payHandler.payDatasTelecom.size(), 57, true);
			break;
		}
		if (rectList != null) {
			rectList.setListDrawLine(this);
			rectList.setEventCallback(this);
		}
	}

	/**
	 * Called every frame. It turns PayHandler's reply flags into UI actions, resetting each flag
	 * so each reply is handled once, and then ticks every open child control.
	 */
	public void doing() {
		if (payHandler.payInfoEnable) {
			WaitingShow.cancel();
			payHandler.payInfoEnable = false;
			// A fresh reply to reqData rebuilds the list for the current type.
			updateData(payTypeIndex);
		} else if (payHandler.payDatasMessage.size() > 0) {
			// firstUpdate builds the list only once from data that was already cached when the
			// screen opened.
			if (firstUpdate) {
				firstUpdate = false;
				updateData(payTypeIndex);
			}
		}

		// 网银充值
		if (payHandler.payBankEnable) {
			WaitingShow.cancel();
			payHandler.payBankEnable = false;
			if(J2ABMIDletActivity.channel != null
					&& J2ABMIDletActivity.channel.getChannel_id()==11)
			{
				// Channel 11 takes the trade number through FactoryChannel; every other channel
				// goes through the Umpay activity.
				FactoryChannel.alipayDL(J2ABMIDletActivity.DEFAULT_ACTIVITY, payHandler.tradeNO);
			}else
			{
				// The flag is set before the activity starts so that it is already in place when
				// the launched activity returns its result.
				J2ABappstar.setCurrentActivityResultFlag((byte)2);
				startSdkToPay(payHandler.tradeNO);
			}
		}

		// 通用充值 MO9
		if(ConnPool.getPayHandler().mo9Enable)
		{
			WaitingShow.cancel();
			ConnPool.getPayHandler().mo9Enable = false;
			// The screen is torn down before MktPayment is launched, so the Mo9 reply both ends
			// this screen and opens the external payment activity.
			destroy();
			Debug.d("ChannelMo9.doing: url = ", ConnPool.getPayHandler().mo9String);
			// 调用SDK的充值接口
    		MktPluginSetting _pluginSetting = new MktPluginSetting(ConnPool.getPayHandler().mo9String);
    		Intent intent = new Intent();
    		intent.setClass(J2ABMIDletActivity.DEFAULT_ACTIVITY,MktPayment.class);
    		intent.putExtra("mokredit_android", _pluginSetting);
    		J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity( intent );
			
		}

		if (rectList != null) {
			rectList.doing();
		}
		if (inputView != null) {
			inputView.doing();
		}
		if (payMessage != null) {
			payMessage.doing();
		}
		if (payBank != null) {
			payBank.doing();
		}
		if(mPayMo9!=null)
		{
			mPayMo9.doing();
		}
	}
	
	public void send() {
		
	}

	/**
	 * Starts UmpayActivity with request code 3 and payType 9; the result comes back to
	 * DEFAULT_ACTIVITY's result handling, not to this class.
	 */
	private void startSdkToPay(String tradNo) 
	{
		Intent intent = new Intent();
		intent.putExtra("tradNo", tradNo);
		intent.putExtra("payType", 9);// 手机网银充值类型
		intent.setClass(J2ABMIDletActivity.DEFAULT_ACTIVITY, UmpayActivity.class);
		J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivityForResult(intent, 3);
	}
	
	/**
	 * Draw order is back to front: background and frames, then the open panel, then the buttons,
	 * with the price list last so it sits on top.
	 */
	public void paint(Graphics g) {
		activityBg.draw(g);
		
		HighGraphics.drawImage(g, pay_font, 11, 19);
		//黄色边框
		Canvas canvas = g.getCanvas();
		canvas.save();
		canvas.scale(1f, 1.2f);
		HighGraphics.drawImage(g, dup_border_bg, (800-dup_border_bg.getWidth())/2, 33);
		canvas.restore();
		//充值界面背景
		canvas.save();
		canvas.scale(0.91f, 0.75f);
		// Under the 0.91 x 0.75 scale, the position (38, 115) maps to roughly (35, 86) on screen.
		HighGraphics.drawImage(g, reg_bg, 38, 115);
		canvas.restore();

		// 日夜棚充值背景
		boxes.draw(g, (byte) 66, 3*97, 5+125, 388, 298);
		//绘制分割线
		lineDraw.draw(g, 67, 98, 612, 3);
		
		HighGraphics.drawImage(g, bg_pay_frame, bg_pay_frame.getWidth() / 2 + 350, bg_pay_frame.getHeight() / 2 + 40, Graphics.HCENTER | Graphics.VCENTER); // 充值
		HighGraphics.drawImage(g, pay_font_pay, bg_pay_frame.getWidth() / 2 + 350, bg_pay_frame.getHeight() / 2 + 40 + 6, Graphics.HCENTER | Graphics.VCENTER); // 充值
		HighGraphics.drawImage(g, pay_font_type, 181, 100); // 请选择充值类型
		HighGraphics.drawImage(g, pay_font_momey, 480, 100); // 请选择充值金额
		
		// 竖分割线
		HighGraphics.drawImage(g, v_line, 320, 100, 114, 69, 5, 23); 
		
		// 黑色背景框
		boxes.draw(g, (byte) 67, 5*63+2, 140, 336, 258);
		
		// 输入面板
		if (inputView != null) {
			inputView.draw(g);
		}
		// 文字提示框
		if (payMessage != null) {
			payMessage.draw(g);
		}
		// 网银充值等待控件
		if (payBank != null) {
			payBank.draw(g);
		}
		// mo9充值等待控件
		if (mPayMo9 != null) {
			mPayMo9.draw(g);
		}
		// 充值类型控件
		btnLayout.draw(g);
		// 充值列表数据
		if (rectList != null) {
			rectList.draw(g);
		}
		
	}

	/**
	 * ButtonLayout calls this for each registered item; index matches the order in which init
	 * added them, and active is true while the item is pressed.
	 */
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean active) {
		if (index == 0) {
			// Source x w picks the pressed frame of the two side-by-side frames, and source x 0
			// picks the normal one.
			HighGraphics.drawImage(g, as_back_btn, x, y, active ? w : 0, 0, w, h);
		} 
		else {
			// 根据渠道来决定如何绘制充值渠道列表
			if(J2ABMIDletActivity.channel != null
					&& J2ABMIDletActivity.channel.getChannel_id()==481)
			{
				switch (index) {
		 		case 1:
		 			if (payTypeIndex == index) 
					{
		 				if(payTypeIndex == 1)
		 				{
		 					HighGraphics.drawImage(g, pay_select_up, x - 18, y - 11);
		 				}else
		 				{
		 					HighGraphics.drawImage(g, pay_select_middle, x - 18, y - 13);
		 				}
						// pay_img_inter is a vertical strip of four frames; a source y of height *
						// index / 4 picks frame 1 for this button.
						HighGraphics.drawImage(g, pay_img_inter, x, y, 0, pay_img_inter.getHeight() * index / 4, w, h);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 2, 0, 0, 195, 54);
					} else {
						HighGraphics.drawImage(g, pay_img_inter, x, y, 0, pay_img_inter.getHeight() * index / 4, w, h);
						// pay_outframe stacks three 54-pixel frames. A selected button gets frame
						// 0, and an unselected one gets frames 1 and 2 drawn over each other.
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54, 195, 54);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54 * 2, 195, 54);
					}
					break;
		 		case 2:
		 			if (payTypeIndex == index) {
						HighGraphics.drawImage(g, pay_select_middle, x - 18, y - 13);
		 				HighGraphics.drawImage(g, pay_outframe, x - 3, y - 2, 0, 0, 195, 54);
		 				HighGraphics.drawImage(g, pay_bank, x, y);
					} else {
						HighGraphics.drawImage(g, pay_bank, x, y);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54, 195, 54);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54 * 2, 195, 54);
					}
					break;
				}
			}else{
				switch (index) {
				case 1:
				case 2:
				case 3:
					// Buttons 1 to 4 correspond to payTypeIndex 0 to 3, so each compares with
					// index - 1, and frame index - 1 of the strip gives each carrier its own icon.
					if (payTypeIndex == index - 1) {
						HighGraphics.drawImage(g, pay_select_middle, x - 18, y - 13);
						HighGraphics.drawImage(g, pay_img_inter, x, y, 0, (index - 1) * pay_img_inter.getHeight() / 4, w, h);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 2, 0, 0, 195, 54);
					} else {
						HighGraphics.drawImage(g, pay_img_inter, x, y, 0, (index - 1) * pay_img_inter.getHeight() / 4, w, h);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54, 195, 54);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54 * 2, 195, 54);
					}
					break;
				case 4:// 银行卡充值
					if (payTypeIndex == index - 1) {
						HighGraphics.drawImage(g, pay_select_down, x - 18, y - 13);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 2, 0, 0, 195, 54);
		 				HighGraphics.drawImage(g, pay_bank, x, y);
					} else {
						HighGraphics.drawImage(g, pay_bank, x, y);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54, 195, 54);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y - 1, 0, 54 * 2, 195, 54);
					}
				 break;
				// Mo9 is the top row, so it uses the pay_select_up cap, while the bank row at the
				// bottom uses pay_select_down.
				case 5:// mo9充值
					if (payTypeIndex == index - 1) {
						HighGraphics.drawImage(g, pay_select_up, x - 18, y - 11);
						HighGraphics.drawImage(g, imgPayMo9Iocn, x, y+1);
					} else {
						HighGraphics.drawImage(g, imgPayMo9Iocn, x, y+1);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y+2, 0, 54, 195, 54);
						HighGraphics.drawImage(g, pay_outframe, x - 3, y+2, 0, 54 * 2, 195, 54);
					}
					break;
				case 6://帮助
					// help_bg and help_font each stack a normal and a pressed half vertically, and
					// active chooses the lower half.
					HighGraphics.drawImage(g, help_bg, x, y, 0, active ? help_bg.getHeight() / 2 : 0, w, help_bg.getHeight() / 2);
					HighGraphics.drawImage(g, help_font, x + 3, y + 2, 0, active ? help_font.getHeight() / 2 : 0, w, help_font.getHeight() / 2);
					break;
				}
			}
		}
	}
	
	public class DrawLine1 implements IListDrawLine {
		@Override
		public void drawLine(Graphics g, int index, int x, int y, boolean clip) {
			
		}
	}

	/**
	 * Sorts events by which control sent them and acts only on event 0. The button indices used
	 * here must stay in step with the order of registration in init.
	 */
	public void eventCallback(EventResult result, Object sender) {// 点击的动作事件
		if (sender.equals(btnLayout)) {
			if (result.event == 0) {
				if(J2ABMIDletActivity.channel != null
						&& J2ABMIDletActivity.channel.getChannel_id()==481)
				{
					switch (result.value) {
					case 0: // 返回
						// 返回主页
						destoryInputView();
						destroy();
						break;
			 		case 1:
			 			// 点击快捷支付，打开充值列表
			 			destoryInputView();
						payTypeIndex = 1;
			 			updateData(payTypeIndex);
			 			
			 			break;
			 		case 2: // 银行卡充值
			 			// 点击 银行卡支付按钮
		 				destoryInputView();
						payTypeIndex = 2;
						// 进入选择金额界面
						payBank = new PayBank();
						payBank.setIEventCallback(this);
			 			break;
					}
					
				}else
				{
					switch (result.value) {
					case 0: // 返回
						// 返回主页
						destoryInputView();
						destroy();
						break;
	
					case 1:
						destoryInputView();
						payTypeIndex = 0;
						updateData(payTypeIndex);
						break;
					case 2:
						// 点击联通，打开联通充值列表
						destoryInputView();
						payTypeIndex = 1;
				 		updateData(payTypeIndex);
						break;
					case 3:
						// 点击电信，打开电信充值列表
						destoryInputView();
						payTypeIndex = 2;
						updateData(payTypeIndex);
						break;
					case 4:
						// 点击 银行卡支付按钮
	    				destoryInputView();
						payTypeIndex = 3;
						// 进入选择金额界面
						payBank = new PayBank();
						payBank.setIEventCallback(this);
						break;
					case 5:
						// 点击 mo9支付按钮
						initMo9();
						break;
					case 6:
						// Opens the payment instructions in a modal TipActivity over this screen.
						helpBox = new MessageBox();
						payInstru = new PayInsturctionView();
						helpBox.init(payInstru);
						helpBox.setTitleIcon(R.drawable.pay_instruction);
						show(new TipActivity(helpBox, this));
						break;
					}
				}
			}
		} else if (sender.equals(rectList)) {
			if (result.event == 0) {
				int selectItem = rectList.getSelectedIndex();
				// A row choice rebuilds the input panel with that row's PayData and stores the row
				// in the per-carrier field that drawLine highlights. Type 3 (bank) is excluded.
				if (selectItem != -1) {
					if(payTypeIndex != 3)// 除银行卡充值外，其他三个通道的充值都要重新创建输入界面
					{
						// 手动释放某一控件
						destoryInputView();
						switch (payTypeIndex) {
						case 0:
							payMobleIndex = rectList.getSelectedIndex();
							inputView = new PayInputView(payHandler.payDatasMobile.get(payMobleIndex));
							inputView.setIEventCallback(this);
							break;
						case 1:
							payUnicomIndex = rectList.getSelectedIndex();
							inputView = new PayInputView(payHandler.payDatasUnicom.get(payUnicomIndex));
							inputView.setIEventCallback(this);
							break;
						case 2:
							payTelecomIndex = rectList.getSelectedIndex();
							inputView = new PayInputView(payHandler.payDatasTelecom.get(payTelecomIndex));
							inputView.setIEventCallback(this);
							break;
						}
					}
				}
			}
		} else if (sender.equals(inputView)) {
			if (result.event == 0) {
				Debug.d("payMainView:" + payTypeIndex);
				Debug.d("payMainView:" + inputView.getEditTextAccount().getInputStr());
				Debug.d("payMainView:" + result.value);

				// A confirm box opens only when both account and password are non-empty; otherwise
				// a single-message tip opens instead.
				if (!inputView.getEditTextAccount().getInputStr().equals("") && !inputView.getEditTextPass().getInputStr().equals("")) {
					tips = new MessageBox();
					// PayTips keeps the type, the value from the input panel, account and
					// password, and the confirm branch below reads them back to build reqPay.
					payTip = new PayTips(payTypeIndex, result.value, inputView.getEditTextAccount().getInputStr(), inputView.getEditTextPass()
							.getInputStr());
					tips.init(payTip);
					tips.init(payTip, (byte) 1);
					show(new TipActivity(tips, this));
				} else {
					boxSingle = new MessageBox();
					singleTips = new PaySingleTips(Strings.getString(R.string.pay_tip13));
					boxSingle.init(singleTips);
					show(new TipActivity(boxSingle, this));
				}
			}
		} else if (sender.equals(tips)) {
			if (result.event == 0) {
				if(J2ABMIDletActivity.channel != null
						&& !J2ABMIDletActivity.channel.isHas_pay())
				{
					J2ABMIDletActivity.channel.getChannel_id();
				}
				// payTypeIndex is sent as a byte and names the carrier route. Account, password
				// and amount come from the PayTips that the confirm box showed.
				payHandler.reqPay(heroData.id, (byte) payTypeIndex, payTip.getAccount(), payTip.getPassword(), payTip.getMomey(), Consts.getCooperate());
				if (result.event == 0) {
					boxSingle = new MessageBox();
					singleTips = new PaySingleTips(Strings.getString(R.string.pay_tip14));
					boxSingle.init(singleTips);
					show(new TipActivity(boxSingle, this));
				}
			}
		}else if(sender.equals(payBank)){
			if (result.event == 0) {
				if(J2ABMIDletActivity.channel != null
						&& J2ABMIDletActivity.channel.getChannel_id()== 11)
				{
					payHandler.reqPayDL(heroData.id, result.value, Consts.getCooperate());
				}else
				{
					// The amount is multiplied by 100, so a chosen 50 is sent as 5000; reqPayDL on
					// channel 11 receives it unscaled.
					payHandler.reqPayBank(heroData.id, result.value * 100, Consts.getCooperate());
				}
				// The waiting indicator stays up until doing() sees payBankEnable.
				WaitingShow.show();
			}
		}else if(sender == mPayMo9)
		{
			if(result.event == 0)
			{
				mo9Pay(result.value);
			}
		}
	}

	/**请求mo9充值订单
	 * @param money 充值金额
	 */
	private void mo9Pay(int money) 
	{
		TelephonyManager telManager = (TelephonyManager) J2ABMIDletActivity.DEFAULT_ACTIVITY.getSystemService(Context.TELEPHONY_SERVICE);  
		String locale = telManager.getNetworkCountryIso();
		  
		if(locale.equals("")){  
		    Locale local = J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().getConfiguration().locale;
		    locale = local.getCountry();  
		} 
		
		// The flag is cleared before the request, so the flag doing() acts on can only come from
		// this order.
		ConnPool.getPayHandler().mo9Enable = false;
		ConnPool.getPayHandler().reqPayMo9(HeroData.getInstance().id,money,2,locale);
		WaitingShow.show();
	}

	/**
	 * Destroys and nulls each child panel. Nulling them returns pointer input and drawLine rows to
	 * the price list.
	 */
	public void destoryInputView() {
		if (inputView != null) {
			inputView.destroy();
			inputView = null;
		}
		if(payMessage != null)
		{
			payMessage.destroy();
			payMessage = null;
		}
		if(payBank != null)
		{
			payBank.destroy();
			payBank = null;
		}
		if(mPayMo9 != null)
		{
			mPayMo9.destroy();
			mPayMo9 = null;
		}
	}

	/**
	 * btnLayout always gets the event. The price list gets it only when no panel is open;
	 * otherwise only the first open panel gets it, checked in the order input, message, bank, Mo9.
	 * The same rule holds in pointerPressed and pointerReleased.
	 */
	public void pointerDragged(int x, int y) {
		btnLayout.pointerDragged(x, y);
		if(inputView == null
				&& payMessage == null
				&& payBank == null
				&& mPayMo9 == null)
		{
			if (rectList != null) {
				rectList.pointerDragged(x, y);
			}
		}else if(inputView != null)
		{
			inputView.pointerDragged(x, y);
		}else if(payMessage != null)
		{
			payMessage.pointerDragged(x, y);
		}else if(payBank != null)
		{
			payBank.pointerDragged(x, y);
		}else if(mPayMo9 != null)
		{
			mPayMo9.pointerDragged(x, y);
		}
	}

	public void pointerPressed(int x, int y) {
		btnLayout.pointerPressed(x, y);
		if(inputView == null
				&& payMessage == null
				&& payBank == null
				&& mPayMo9 == null)
		{
			if (rectList != null) {
				rectList.pointerPressed(x, y);
			}
		}else if(inputView != null)
		{
			inputView.pointerPressed(x, y);
		}else if(payMessage != null)
		{
			payMessage.pointerPressed(x, y);
		}else if(payBank != null)
		{
			payBank.pointerPressed(x, y);
		}else if(mPayMo9 != null)
		{
			mPayMo9.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		btnLayout.pointerReleased(x, y);
		if(inputView == null
				&& payMessage == null
				&& payBank == null
				&& mPayMo9 == null)
		{
			if (rectList != null) {
				rectList.pointerReleased(x, y);
			}
		}else if(inputView != null)
		{
			inputView.pointerReleased(x, y);
		}else if(payMessage != null)
		{
			payMessage.pointerReleased(x, y);
		}else if(payBank != null)
		{
			payBank.pointerReleased(x, y);
		}else if(mPayMo9 != null)
		{
			mPayMo9.pointerReleased(x, y);
		}
	}

	/**
	 * Releases every bitmap and box skin this screen loaded, and the child controls too. After
	 * this, paint and drawLayoutItem must not run again, since the image fields are null.
	 */
	public void destroy() {
		super.destroy();
		as_back_btn.recycle();
		as_back_btn = null;
		pay_font.recycle();
		pay_font = null;
		pay_font_type.recycle();
		pay_font_type = null;
		pay_img_inter.recycle();
		pay_img_inter = null;
		pay_font_momey.recycle();
		pay_font_momey = null;
		pay_font_pay.recycle();
		pay_font_pay = null;
		pay_frame.recycle();
		pay_frame = null;
		pay_img_arrow.recycle();
		pay_img_arrow = null;
		pay_img_corner.recycle();
		pay_img_corner = null;
		pay_alpha.recycle();
		pay_alpha = null;
		pay_instruction.recycle();
		pay_instruction = null;
		pay_inter_cover.recycle();
		pay_inter_cover = null;
		pay_money_choise.recycle();
		pay_money_choise = null;
		pay_outframe.recycle();
		pay_outframe = null;
		dup_border_bg.recycle();
		dup_border_bg = null;
		help_bg.recycle();
		help_bg = null;
		help_font.recycle();
		help_font = null;
		bg_pay_frame.recycle();
		bg_pay_frame = null;
		v_line.recycle();
		v_line = null;
		bg_select_frame.recycle();
		bg_select_frame = null;
		btnLayout.removeALl();
		
		activityBg.destroy();
		
		reg_bg.recycle();
		reg_bg = null;
		s_bg1.recycle();
		s_bg1 = null;
		
		// The five box calls release the sets loaded in the constructor, plus the destroyBoxImgAs
		// set.
		boxes.destoryBoxPayImg();
		boxes.destroyBoxImg26();
		boxes.destroyBoxImgAs();
		boxes.destoryBoxPayBlue();
		boxes.destoryPayAlpha();
		boxes = null;
		if(inputView != null){
			inputView.destroy();
		}
		
		if(payBank != null)
		{
			payBank.destroy();
		}
		if(mPayMo9 != null)
		{
			mPayMo9.destroy();
		}
		
		imgPayMo9Iocn.recycle();
		imgPayMo9Iocn = null;
		pay_bank.recycle();
		pay_bank = null;
		pay_select_up.recycle();
		pay_select_up = null;
		pay_select_middle.recycle();
		pay_select_middle = null;
		pay_select_down.recycle();
		pay_select_down = null;
		
		if(rectList != null){
			rectList.destroy();
		}
		lineDraw.destroy();
	}

	public interface Param {
		static final int[][] arr = {  {67,	  98, 	551,27}, 
									  {40,	 530,   41},
							       };
	}

	/**
	 * RectList calls this for each visible row. Rows are drawn only while no panel covers the
	 * list, and the data comes from the carrier list that matches payTypeIndex.
	 */
	@Override
	public void drawLine(Graphics g, int index, int x, int y, boolean active) {
		int payMoneyIndex = 0;
		if(inputView == null
				&& payMessage == null
				&& payBank == null
				&& mPayMo9 == null)
		{
			switch (payTypeIndex) {
			case 0:
				payDatas = payHandler.payDatasMobile;
				payMoneyIndex = payMobleIndex;
				break;
			case 1:
				payDatas = payHandler.payDatasUnicom;
				payMoneyIndex = payUnicomIndex;
				break;
			case 2:
				payDatas = payHandler.payDatasTelecom;
				payMoneyIndex = payTelecomIndex;
				break;
			}
			if (payDatas.get(index) != null) {
				if (payMoneyIndex == index) {
					// pay_frame stacks a normal and a highlighted half vertically, and the row
					// that matches the remembered selection gets the lower half.
					HighGraphics.drawImage(g, pay_frame, x, y, 0, pay_frame.getHeight() / 2, pay_frame.getWidth(), pay_frame.getHeight() / 2);
				} else {
					HighGraphics.drawImage(g, pay_frame, x, y, 0, 0, pay_frame.getWidth(), pay_frame.getHeight() / 2);
				}
				g.setFont(SimpleUtil.SSMALL_FONT);
				HighGraphics.drawString(g, Strings.format(R.string.pay_tip8, payDatas.get(index).getPayType()), x + 30, y + 27, 0xffffffff);
				HighGraphics.drawString(g, Strings.format(R.string.pay_tip9, payDatas.get(index).getPayMomey()), x + 150, y + 27, 0xffffffff);
				g.setFont(SimpleUtil.SMALL_FONT);
				// The third line is drawn only when the row's getBackMomey value is positive.
				if (payDatas.get(index).getBackMomey() > 0) {
					HighGraphics.drawString(g, Strings.format(R.string.pay_tip10, payDatas.get(index).getBackMomey()), x + 150, y + 33, 0xffa801);
				}
			}
		}
	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public void back() {
		destroy();
	}
}
