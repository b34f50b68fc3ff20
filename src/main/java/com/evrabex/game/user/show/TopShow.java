/*
 * Runs a strip of top-bar buttons: a gift bag button, one icon for each action that TopShowControl
 * currently lists as visible, and a comment button, all held as items of a single ButtonLayout
 * that reports taps back to this object. init rebuilds those items from the controller's filtered
 * list. doing polls the controller's getList and updateList flags, so an updated list causes a
 * rebuild on the following call. A tap opens the matching screen on the host activity and then
 * notifies an optional outer callback. Images are loaded in the constructor and recycled in
 * destroy.
 */
package com.evrabex.game.user.show;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.citysuqare.SortLimit;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.GiftBagActivity;
import com.evrabex.game.square.activity.ActivityView;
import com.evrabex.game.square.activity.FirstPayAct;
import com.evrabex.game.square.activity.InvitedFridsAct;
import com.evrabex.game.square.podium.MpView;
import com.evrabex.game.user.vip.VipView;
import com.evrabex.net.ConnPool;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.Control;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABappstar;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TopShow extends Control implements IAbsoluteLayoutItem,
		IEventCallback {

	/**
	 * Host activity on which tapped buttons open their screens; destroy sets it to null.
	 */
	private Activity activity;
	private Image activity_font;
	private Image icon_invited_frids;
	private Image icon_first_pay;
	private Image imgPayVip;
	private Image imgCommentBtn;
	private Image icon_hd_qiandao;

	private ButtonLayout btnLayout;

	/**
	 * Ids of the shown actions in button order: layout item i + 1 belongs to actionLists index i.
	 */
	private ArrayList<Byte> actionLists;
	private ArrayList<SortLimit> showLists;

	public TopShow(Activity activity, int x, int y) {
		this.activity = activity;
		activity_font = ImagesUtil.createImage(R.drawable.activity_font);
		icon_invited_frids = ImagesUtil.createImage(R.drawable.invited_title);
		icon_first_pay = ImagesUtil.createImage(R.drawable.icon_first_pay);
		imgPayVip = ImagesUtil.createImage(R.drawable.pay_vip_title);
		imgCommentBtn = ImagesUtil.createImage("tw","upgrade_comment_btn");
		icon_hd_qiandao = ImagesUtil.createImage(R.drawable.icon_hd_qiandao);

		btnLayout = new ButtonLayout(null, this);
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);

		actionLists = new ArrayList<Byte>();
		showLists = new ArrayList<SortLimit>();
		init();
	}

	public void init() {
		this.actionLists.clear();
		showLists.clear();

		// item 0: gift bag, then one item per shown action, last: comment button
		btnLayout.removeALl();
		// Item 0 is the gift bag, at x 688 and 107 pixels wide.
		btnLayout.addItem(688, 0, 107, 100);
		if (TopShowControl.getInstance().getCanShowList() != null) {

			// getCanShowList builds a new list on each call, so clearing showLists at the start of
			// the next init leaves the controller's data intact.
			showLists = TopShowControl.getInstance().getCanShowList();
			for (int i = 0; i < showLists.size(); i++) {
				actionLists.add(showLists.get(i).id);
			}

		}
		for (int i = 0; i < actionLists.size(); i++) {
			// Action buttons run right to left from x 577, 80 pixels apart; with three actions
			// they sit at x 577, 497 and 417.
			btnLayout.addItem(577 - i * 80, 11, 80, 80);
		}
		// The comment button is always added last, so its index is actionLists.size() + 1, which
		// is 4 when there are three actions.
		btnLayout.addItem(177, 11, 77, 80);
		// The gift bag button stays hidden until the newbie guide is over.
		btnLayout.setItemVisible(0,NewhandGuide.getInstance().isGuideOver());
	}

	@Override
	public void doing() {
		// getList is cleared before init runs. A pending updateList is turned into getList below,
		// so its rebuild happens on the next doing call.
		if (TopShowControl.getInstance().getList) {
			TopShowControl.getInstance().getList = false;
			init();
		}

		if (TopShowControl.getInstance().updateList) {
			TopShowControl.getInstance().updateList = false;
			TopShowControl.getInstance().getList = true;
		}
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w,
			int h, boolean isPressed) {
		// Index 0, the gift bag, gets no image from this method.
		if (index != 0) {
			// The comment slot stays in the layout, but its image is drawn only while the hero can
			// comment.
			if (index == actionLists.size() + 1) {
				if (HeroData.getInstance().isCanComment()) {
					HighGraphics.drawImage(g, imgCommentBtn, x, y);
				}
			} else if (index - 1 < actionLists.size()) {
				// Ids that match none of the five TYPE constants draw nothing.
				switch (actionLists.get(index - 1)) {
				case TopShowControl.TYPE_TIMED_ACT:
					HighGraphics.drawImage(g, activity_font, w / 2 + x, y,
							Graphics.HCENTER);
					break;
				case TopShowControl.TYPE_FINEND_INVIT:
					HighGraphics.drawImage(g, icon_invited_frids, w / 2 + x, y,
							Graphics.HCENTER);
					break;
				case TopShowControl.TYPE_FIRST_CHARGE:
					HighGraphics.drawImage(g, icon_first_pay, w / 2 + x, y,
							Graphics.HCENTER);
					break;
				case TopShowControl.TYPE_VIP:
					HighGraphics.drawImage(g, imgPayVip, w / 2 + x, y,
							Graphics.HCENTER);
					break;
				case TopShowControl.TYPE_SIGNIN:
					HighGraphics.drawImage(g, icon_hd_qiandao, w / 2 + x, y,
							Graphics.HCENTER);
					break;
				}
			}
		}
	}

	@Override
	public void draw(Graphics g) {
		btnLayout.draw(g);
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {
		// Only btnLayout events are handled; for event 0, value is the index of the tapped item.
		if (sender.equals(btnLayout)) {
			if (result.event == 0) {
				if (result.value == 0) {
					// The gift bag screen opens only when the level check passes and the gift
					// index is not above the maximum gift count.
					if (GiftBag.getInstance().checkLevel()
							&& GiftBag.getInstance().index <= GiftBag
									.getInstance().getGiftMaxCount()) {
						activity.show(new GiftBagActivity());
					}
				} else if (result.value == actionLists.size() + 1) {
					if (HeroData.getInstance().isCanComment()) {
						// Opens the comment URL in a browser, calls HeroData.comment and sends
						// reqComment through the login handler, in that order.
						J2ABappstar.openBrowser(HeroData.getInstance().commentUrl);
						HeroData.getInstance().comment();
						ConnPool.getLoginHandler().reqComment();
					}
				} else if (result.value - 1 < actionLists.size()) {
					switch (actionLists.get(result.value - 1)) {
					case TopShowControl.TYPE_TIMED_ACT:
						activity.show(new ActivityView());
						break;
					case TopShowControl.TYPE_FINEND_INVIT:
						activity.show(new InvitedFridsAct());
						break;
					case TopShowControl.TYPE_FIRST_CHARGE:
						activity.show(new FirstPayAct());
						break;
					case TopShowControl.TYPE_VIP:
						activity.show(new TipActivity(new VipView(), this));
						break;
					case TopShowControl.TYPE_SIGNIN:
						activity.show(new MpView());
						break;
					}
				}
				// The outer callback receives event 0 after every tap handled from the layout,
				// whether or not a screen was opened.
				if (eventCallback != null) {
					eventCallback.eventCallback(
							new EventResult(0), this);
				}
			}
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		btnLayout.pointerDragged(x, y);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		btnLayout.pointerPressed(x, y);
		// The layout sees the press first; the base Control's handling supplies the return value.
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		btnLayout.pointerReleased(x, y);
	}

	@Override
	public void destroy() {
		// Recycles all six images the constructor loaded, drops the host activity, and empties the
		// action ids and the layout items.
		activity_font.recycle();
		activity_font = null;
		icon_invited_frids.recycle();
		icon_invited_frids = null;
		icon_first_pay.recycle();
		icon_first_pay = null;
		this.imgPayVip.recycle();
		this.imgPayVip = null;
		imgCommentBtn.recycle();
		imgCommentBtn = null;
		activity = null;

		icon_hd_qiandao.recycle();
		icon_hd_qiandao = null;
		actionLists.clear();

		btnLayout.removeALl();
	}

	/**
	 * Sets the callback that is told after each handled tap; eventCallback is inherited from
	 * Control.
	 */
	public void setEventCallback(IEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

}
