/*
 * Draws the bottom menu bar of game screens and opens the screen for whichever button is tapped.
 * The constructor loads images and animations, then init builds actionLists, the list of open
 * buttons, from level limits and adds one ButtonLayout item per entry. The layout paints each item
 * through drawLayoutItem and reports taps to eventCallback. A tapped layout index is mapped
 * through actionLists to a FLAG_ value, and jumpToActivity then swaps or stacks the target screen.
 * Every live instance sits in a static list, so needUpdateMenu or a Tips jump flag seen in doing
 * rebuilds or re-animates all bars at once.
 */
package com.evrabex.game.user.show;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorvafen.channelutil.FactoryChannel;
import com.evrabex.adapter.Debug;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.newhand.FristGuide;
import com.evrabex.data.role.HeroData;
import com.evrabex.data.skill.SkillArray;
import com.evrabex.data.task.TaskList;
import com.evrabex.game.GameController;
import com.evrabex.game.MenuActivity;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.game.sociaty.sociatylist.SMainList;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.community.CInfoView;
import com.evrabex.game.square.gametips.Tips;
import com.evrabex.game.square.mail.MView;
import com.evrabex.game.square.subview.CitySquareView;
import com.evrabex.game.square.subview.base.SLimitLevel;
import com.evrabex.game.user.item.RoleBags;
import com.evrabex.game.user.skill.SkillView;
import com.evrabex.game.user.smithy.Smithy;
import com.evrabex.game.user.store.StoreView;
import com.evrabex.game.user.task.TaskView;
import com.evrabex.net.handler.MailHandler;
import com.evrabex.region.Region;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.resource.animi.AnimiInfo;
import com.evrabex.resource.animi.AnimiInfo2;
import com.evrabex.resource.animi.AnimiModules;
import com.evrabex.resource.animi.AnimiPlayer;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.evrabex.window.ActivityController;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.specialdraw.BarDraw;
import com.evrabex.window.control.specialdraw.HelpAni;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuShow extends Control implements IAbsoluteLayoutItem, IEventCallback {

	/**
	 * Value of flag when the host activity matches none of the screens checked in getFlag. With
	 * this flag, cleanChild keeps the host, and jumpToActivity may unwrap an SMainList host first.
	 */
	public static final byte FLAG_NULL = -1;
	/**
	 * 背包的标志
	 */
	public static final byte FLAG_BAG = 1;
	/**
	 * 技能界面的标志
	 */
	public static final byte FLAG_SKILL = 2;
	/**
	 * 任务界面的标志
	 */
	public static final byte FLAG_TASK = 3;
	/**
	 * The FLAG_ values double as the button ids stored in actionLists and as the switch cases in
	 * drawLayoutItem and jumpToActivity.
	 */
	public static final byte FLAG_EMAIL = 4;
	public static final byte FLAG_SOCIAL = 5;
	public static final byte FLAG_SHOP = 6;
	public static final byte FLAG_RECHARGE = 7;
	/**
	 * Produced only by getFlag for a Smithy host. initBtn never adds it, so no button is drawn for
	 * it.
	 */
	public static final byte FLAG_SMITHY = 8;
	public static final byte FLAG_MENU = 0;
	/**
	 * Static one-shot request. The first instance whose doing sees it clears it and rebuilds the
	 * buttons of every registered instance.
	 */
	public static boolean needUpdateMenu;
	/**
	 * 技能最多10秒闪一次
	 */
	private long skillTime;
	/**
	 * 是否显示技能点图标
	 */
	private boolean skillTimeShow;
	/**
	 * 当前界面的标志
	 */
	private byte flag;
	/**
	 * Host screen. jumpToActivity replaces it with its parent when it is an SMainList and flag is
	 * FLAG_NULL.
	 */
	private Activity activity;

	/**
	 * Anchor of the bar: the menu ball sits at (menuX + 2, menuY - 76) and the other buttons at
	 * menuY - 70.
	 */
	private int menuX, menuY;

	/*******************************基础图像************************************/

	/**
	 * 背包，男
	 */
	private Image s_bag_bg1;
	/**
	 * 背包女
	 */
	private Image s_bag_bg2;
	/**
	 * 任务
	 */
	private Image s_task_bg;
	/**
	 * 邮件
	 */
	private Image s_mail_bg;
	/**
	 * 好友
	 */
	private Image s_friends_bg;
	/**
	 * 商城
	 */
	private Image s_shop_bg;
	/**
	 * 充值
	 */
	private Image s_pay_bg;
	/**
	 * 技能
	 */
	private Image s_skill_bg;
	/**
	 * 菜单按钮
	 */
	private Image ui_cd_ball0;
	/**
	 * 菜单按钮（按下）
	 */
	private Image ui_cd_ball1;

	/*****选中的图像***************************/
	/**
	 * 背包，男
	 */
	private Image s_bag_bgh1;
	/**
	 * 背包女
	 */
	private Image s_bag_bgh2;
	/**
	 * 任务
	 */
	private Image s_task_bgh;
	/**
	 * 邮件
	 */
	private Image s_mail_bgh;
	/**
	 * 好友
	 */
	private Image s_friends_bgh;
	/**
	 * 商城
	 */
	private Image s_shop_bgh;
	/**
	 * 充值
	 */
	private Image s_pay_bgh;
	/**
	 * 技能
	 */
	private Image s_skill_bgh;
	/**
	 * 技能未开放
	 */
	private Image s_skill_dk;
	/**
	 * 充值未开放
	 */
	private Image s_pay_dk;
	/**
	 * 主菜单图片
	 */
	private Image ui_cd_caidan;
	/**
	 * 主菜单的文字
	 */
	private Image s_menu_text;

	/**
	 * 菜单栏背景
	 */
	private Image menu_bg;
	/******************************动画*****************************/
	/**
	 * 邮件的动画
	 */
	private AnimiPlayer youjianAni;
	/**
	 * 邮件动画的图片
	 */
	private Image youjianImg;

	/**
	 * 任务的动画
	 */
	private AnimiPlayer taskAni;
	/**
	 * 任务动画的图片
	 */
	private Image taskaniimg;

	/**
	 * 有提示时跳动的吉祥物动画
	 */
	private AnimiPlayer dingding;
	/**
	 * 吉祥物图片
	 */
	private Image logojixiangwu;

	/**
	 * Hint bubble on the task button. It is advanced in doing and drawn in drawLayoutItem under
	 * the same guide conditions.
	 */
	private HelpAni taskHelp;

	/**
	 * Skill button animation: action 1 plays while a skill can be studied, action 0 is the flash
	 * shown every 10 seconds, and otherwise a single frame is drawn.
	 */
	private AnimiPlayer skillNew;
	private Image skillNewImg;

	/**
	 * Layout item i always corresponds to actionLists.get(i), because both are filled together in
	 * initBtn and cleared together.
	 */
	private ButtonLayout btnLayout;
	/**
	 * 菜单按钮上显示的文字
	 */
	private AnimiModules menuText;

	/**
	 * Cycles 0, 5, 10, 15, 20, 0 on successive doing calls, since at 20 the test 20 < 20 fails and
	 * it resets.
	 */
	private int glitterIndex;
	/**
	 * 当前开放的按钮列表
	 */
	private ArrayList<Byte> actionLists;

	/**
	 * Paints the tall city-menu background above the bar while the current screen is, or is
	 * directly hosted by, MenuActivity.
	 */
	private BarDraw barDraw;

	/**
	 * Images must be loaded before init runs, because initBtn sizes the first button from
	 * ui_cd_ball1.
	 */
	public MenuShow(Activity activity, int x, int y) {

		this.activity = activity;
		this.menuX = x;
		this.menuY = y;

		/******************正常************************************************/

		s_bag_bg1 = ImagesUtil.createImage(R.drawable.s_bag_bg1);
		s_bag_bg2 = ImagesUtil.createImage(R.drawable.s_bag_bg2);
		s_task_bg = ImagesUtil.createImage(R.drawable.s_task_bg);
		s_mail_bg = ImagesUtil.createImage(R.drawable.s_mail_bg);
		s_friends_bg = ImagesUtil.createImage(R.drawable.s_friends_bg);
		s_shop_bg = ImagesUtil.createImage(R.drawable.s_shop_bg);
		s_pay_bg = ImagesUtil.createImage(R.drawable.s_pay_bg);
		s_skill_bg = ImagesUtil.createImage(R.drawable.s_skill_bg);
		ui_cd_ball0 = ImagesUtil.createImage(R.drawable.ui_cd_ball0);
		ui_cd_ball1 = ImagesUtil.createImage(R.drawable.ui_cd_ball1);

		/**************************选中***********************************************/

		s_bag_bgh1 = ImagesUtil.createImage(R.drawable.s_bag_bgh1);
		s_bag_bgh2 = ImagesUtil.createImage(R.drawable.s_bag_bgh2);
		s_task_bgh = ImagesUtil.createImage(R.drawable.s_task_bgh);
		s_mail_bgh = ImagesUtil.createImage(R.drawable.s_mail_bgh);
		s_friends_bgh = ImagesUtil.createImage(R.drawable.s_friends_bgh);
		s_shop_bgh = ImagesUtil.createImage(R.drawable.s_shop_bgh);
		s_pay_bgh = ImagesUtil.createImage(R.drawable.s_pay_bgh);
		s_skill_bgh = ImagesUtil.createImage(R.drawable.s_skill_bgh);

		s_skill_dk = ImagesUtil.createImage(R.drawable.s_skill_dk);
		s_pay_dk = ImagesUtil.createImage(R.drawable.s_pay_dk);
		ui_cd_caidan = ImagesUtil.createImage(R.drawable.ui_cd_caidan);
		s_menu_text = ImagesUtil.createImage(R.drawable.s_menu_text);
		menu_bg = ImagesUtil.createImage(R.drawable.menu_bg);

		/*****************youjian******************************/
		youjianImg = ImagesUtil.createImage("", "youjian");
		youjianAni = new AnimiPlayer(new AnimiInfo2("/youjian"));
		youjianAni.setImage(youjianImg);
		youjianAni.setCurrentAction(1);
		youjianAni.setDuration(1);

		/***************taskani*******************/
		taskaniimg = ImagesUtil.createImage("", "taskaniimg");
		taskAni = new AnimiPlayer(new AnimiInfo2("/taskani"));
		taskAni.setImage(taskaniimg);
		taskAni.setCurrentAction(1);
		taskAni.setDuration(1);

		/***************citysquare/logojixiangwu*******************/
		logojixiangwu = ImagesUtil.createImage("citysquare", "logojixiangwu");
		dingding = new AnimiPlayer(new AnimiInfo("/citysquare/logojixiangwu"));
		dingding.setImage(logojixiangwu);
		dingding.setCurrentAction(1);
		dingding.setDuration(2);

		taskHelp = new HelpAni();

		/***************** user/skill/skill_new ******************************/
		skillNewImg = ImagesUtil.createImage("user/skill", "skill_new");
		skillNew = new AnimiPlayer(new AnimiInfo2("/user/skill/skill_new"));
		skillNew.setImage(skillNewImg);
		skillNew.setDuration(3);

		// Passing this as both item drawer and callback routes all item painting to drawLayoutItem
		// and all taps to eventCallback.
		btnLayout = new ButtonLayout(null, this);
		// Button coordinates below are absolute positions inside this fixed 800 by 480 area.
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);

		menuText = new AnimiModules();

		menuText.img = s_menu_text;
		// The English table has seven rows, one label per button, drawn right-aligned. The other
		// table has fourteen rows, and drawLayoutItem picks a row per button, for example 10 for
		// open skills and 11 for locked skills.
		if (Region.isEn()) {
			menuText.setModule(new short[][] { { 0, 0, 60, 24 }, { 0, 27, 60, 23 }, { 0, 53, 79, 23 },
					{ 0, 79, 47, 23 }, { 0, 104, 73, 27 }, { 0, 130, 37, 23 }, { 0, 158, 47, 21 },

			});
		} else {
			menuText.setModule(new short[][] { { 0, 0, 45, 26 }, { 45, 0, 45, 26 }, { 0, 26, 45, 26 },
					{ 45, 26, 45, 26 }, { 0, 52, 45, 26 }, { 45, 52, 45, 26 }, { 0, 78, 45, 26 }, { 45, 78, 45, 26 },
					{ 0, 104, 45, 26 }, { 45, 104, 45, 26 }, { 0, 130, 45, 26 }, { 45, 130, 45, 26 }, { 0, 156, 45, 26 },
					{ 45, 156, 45, 26 }, });
		}

		actionLists = new ArrayList<Byte>();

		// Registration makes this instance reachable from update and from the Tips handling in
		// doing. Only destroy removes it again.
		checkLists.add(this);

		barDraw = new BarDraw();
		barDraw.loadCityMenuBg();

		init();
	}

	/**
	 * Appends FLAG_MENU first, then the other buttons in a fixed order, skipping any whose
	 * SLimitLevel feature id is not open; FLAG_TASK is always added. Because it only appends,
	 * actionLists and btnLayout must be empty when it runs.
	 */
	private void initBtn() {
		actionLists.add(FLAG_MENU);
		if (SLimitLevel.getInstance().checkOpen((byte) 2)) {
			actionLists.add(FLAG_BAG);
		}
		if (SLimitLevel.getInstance().checkOpen((byte) 12)) {
			actionLists.add(FLAG_SKILL);
		}
		actionLists.add(FLAG_TASK);
		if (SLimitLevel.getInstance().checkOpen((byte) 11)) {
			actionLists.add(FLAG_EMAIL);
		}
		if (SLimitLevel.getInstance().checkOpen((byte) 16)) {
			actionLists.add(FLAG_SOCIAL);
		}
		if (SLimitLevel.getInstance().checkOpen((byte) 1)) {
			actionLists.add(FLAG_SHOP);
		}
		if (SLimitLevel.getInstance().checkOpen((byte) 6)) {
			actionLists.add(FLAG_RECHARGE);
		}
		// The other buttons are right-aligned at x = 190 + 88 * (7 - size + i). With all 8
		// entries, i = 1 gives 190 and i = 7 gives 718. With 5 entries, i = 1 gives 454 and i = 4
		// still gives 718, so the last button always ends at 794.
		for (int i = 0; i < actionLists.size(); i++) {
			if (i == 0) {
				btnLayout.addItem(menuX + 2, menuY - 76, ui_cd_ball1.getWidth(), ui_cd_ball1.getHeight());
			} else {
				// 按钮靠右排列
				btnLayout.addItem(190 + (88 * (7 - actionLists.size() + i)), menuY - 70, 76, 70);
			}
		}
	}

	/**
	 * Builds the buttons, records which screen hosts the bar, and starts both timers.
	 */
	public void init() {
		initBtn();
		this.flag = getFlag();
		skillTime = System.currentTimeMillis();
		// showTaskTime is static, so every new instance restarts the shared 10-minute new-task
		// countdown checked in doing.
		showTaskTime = System.currentTimeMillis();
		// Semi-transparent paint used for the mirrored reflection drawn under each icon.
		paint = new Paint();
		paint.setAlpha(100);
	}

	private Paint paint;

	/**
	 * The first matching type wins. The result tells jumpToActivity not to reopen the current
	 * screen and tells cleanChild that the host is a replaceable sub-screen.
	 */
	private byte getFlag() {
		byte f = FLAG_NULL;
		if (activity instanceof RoleBags) {
			f = FLAG_BAG;
		} else if (activity instanceof SkillView) {
			f = FLAG_SKILL;
		} else if (activity instanceof TaskView) {
			f = FLAG_TASK;
		} else if (activity instanceof MView) {
			f = FLAG_EMAIL;
		} else if (activity instanceof CInfoView) {
			f = FLAG_SOCIAL;
		} else if (activity instanceof StoreView) {
			f = FLAG_SHOP;
		}else if(activity instanceof Smithy){
			f = FLAG_SMITHY;
		}
		return f;
	}

	/**
	 * Static registry of live bars, shared by update and by the mascot jump handling in doing.
	 */
	private static ArrayList<MenuShow> checkLists = new ArrayList<MenuShow>();

	private static void update() {
		for (MenuShow ms : checkLists) {
			ms.updateMenu();
		}
	}

	/**
	 * Clears both lists before rebuilding, since initBtn appends; this keeps layout indices
	 * aligned with actionLists after level limits change.
	 */
	public void updateMenu() {
		actionLists.clear();
		btnLayout.removeALl();
		initBtn();
	}

	/**
	 * Per-tick update of animations, timers and the shared flags.
	 */
	@Override
	public void doing() {
		if (glitterIndex < 20) {
			glitterIndex += 5;
		} else {
			glitterIndex = 0;
		}
		// The task and mail animations advance only while their notification is active; otherwise
		// drawLayoutItem shows static icons.
		if (TaskList.getInstance().isTaskMessage()) {
			taskAni.nextFrame(true);
		}
		if (MailHandler.newMailOption == 1) {
			youjianAni.nextFrame(true);
		}
		skillNew.nextFrame();
		if (GiftBag.showGuide && !NewhandGuide.getInstance().isGuiding()) {
			if ((TaskList.getInstance().isHasNewMessage() && !TaskList.getInstance().isTaskMessage()) || showNewTask) {
				taskHelp.doing();
			}
		}
		// After 10000 ms since skillTime, the flash action starts once. drawLayoutItem resets
		// skillTime and clears skillTimeShow when the flash reaches its last frame, which restarts
		// the 10-second wait.
		if (System.currentTimeMillis() - skillTime > 10000 && !skillTimeShow) {
			skillTimeShow = true;
			skillNew.setCurrentAction(0);
			skillNew.setDuration(1);
		}
		// After 600000 ms (10 minutes) without the hint, it is raised only when the host is a
		// CitySquareView with a new task message. It stays raised until a button tap clears it.
		if (!showNewTask && System.currentTimeMillis() - showTaskTime > 600000) {
			if (showNewTask()) {
				showNewTask = true;
			}
		}

		// The flag is cleared before update runs, so one instance performs the rebuild per request
		// and covers every registered bar.
		if (needUpdateMenu) {
			needUpdateMenu = false;
			update();
		}
		// At guide task 5, step 0, this bar registers as the guide's callback, so the guide's
		// event arrives in eventCallback.
		if (NewhandGuide.getInstance().isGuiding() && NewhandGuide.getInstance().getCurGuideTaskIndex() == 5
				&& NewhandGuide.getInstance().getGuideStep() == 0
				&& !NewhandGuide.getInstance().isGuideTaskFinish()) {
			NewhandGuide.getInstance().setEventCallback(this);
		}
		dingding.nextFrame(true);
		// Tips start and stop are one-shot flags consumed by whichever bar sees them first. They
		// switch every bar's mascot to action 0 (jumping) or action 1.
		if (Tips.getInstance().startJump) {
			Tips.getInstance().startJump = false;
			for (MenuShow ms : checkLists) {
				ms.dingding.setCurrentAction(0);
			}
		}
		if (Tips.getInstance().stopJump) {
			Tips.getInstance().stopJump = false;
			for (MenuShow ms : checkLists) {
				ms.dingding.setCurrentAction(1);
			}
		}
	}

	/**
	 * The layout gets the press, but the return value comes from super, not from the layout.
	 */
	@Override
	public boolean pointerPressed(int x, int y) {
		btnLayout.pointerPressed(x, y);
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		btnLayout.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		btnLayout.pointerReleased(x, y);
	}

	@Override
	public void draw(Graphics g) {
		// The left cap, 59 px wide, starts at 174 + 88 * k with k = 7 - size + 1, which is 16 px
		// left of the first right-aligned button. The fill starts at 233 + 88 * k with width 567 -
		// 88 * k, so it always ends at x = 800; with 8 buttons it runs from 233 to 800.
		HighGraphics.drawImage(g, menu_bg, 174 + (88 * (7 - actionLists.size() + 1)), 443, 0, 0, 59, 37);
		HighGraphics.drawFillImage(g, menu_bg, 233 + (88 * (7 - actionLists.size() + 1)), 443,
				567 - (88 * (7 - actionLists.size() + 1)), 37, 60, 0, 46, 37);
		// The tall background is drawn only when the controller's current activity is a
		// MenuActivity or has one as its direct parent.
		if (((ActivityController) GameController.getInstance().getCurrentController()).getCurrent() != null) {
			if (((ActivityController) GameController.getInstance().getCurrentController())
					.getCurrent() instanceof MenuActivity) {
				barDraw.drawCityMenuBg(g, menuX, menuY - 360 - 10, 80, 340);
			} else if (((ActivityController) GameController.getInstance().getCurrentController()).getCurrent()
					.getParent() != null
					&& ((ActivityController) GameController.getInstance().getCurrentController()).getCurrent()
							.getParent() instanceof MenuActivity) {
				barDraw.drawCityMenuBg(g, menuX, menuY - 360 - 10, 80, 340);
			}
		}
		btnLayout.draw(g);
		// The mascot is centred horizontally on the menu ball and drawn 10 px above its centre.
		dingding.draw(g, menuX + 2 + ui_cd_ball1.getWidth() / 2, menuY - 76 + ui_cd_ball1.getHeight() / 2 - 20 + 10);
	}

	/**
	 * The outer listener receives EventResult(0, layout index) before navigation happens; the
	 * value is a layout index, not a FLAG_ value.
	 */
	public void setEventCallback(IEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

	/**
	 * The layout index is turned into a FLAG_ value through actionLists. Most icons are drawn at
	 * 0.8 scale about their top-left corner (0.9 for social), with a mirrored copy below in the
	 * semi-transparent paint, then the label from menuText.
	 */
	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPress) {
		int tempFlag = actionLists.get(index);
		switch (tempFlag) {
		case FLAG_MENU:
			HighGraphics.drawImage(g, isPress ? ui_cd_ball1 : ui_cd_ball0, x + w / 2, y + h / 2,
					Graphics.VCENTER + Graphics.HCENTER);
			HighGraphics.drawImage(g, ui_cd_caidan, x + w / 2, y + h / 2 + 10, 0, 96, 52, 24,
					Graphics.VCENTER + Graphics.HCENTER);
			break;
		case FLAG_BAG:
			// The first-time guide bubble is drawn 35 px above the button, only on a
			// CitySquareView host.
			if (FristGuide.getInstance().isShow(1) && flag != FLAG_SOCIAL
					&& activity instanceof CitySquareView) {
				FristGuide.getInstance().draw(g, x + w / 2, y - 35);
			}
			Canvas bagCanvas = g.getCanvas();
			bagCanvas.save();
			bagCanvas.scale(0.8f, 0.8f, x, y);
			// Gender 0 selects the first set of bag images, any other value the second set.
			HighGraphics.drawImage(g, HeroData.getInstance().gender == 0 ? (isPress ? s_bag_bgh1 : s_bag_bg1)
					: (isPress ? s_bag_bgh2 : s_bag_bg2), x, y);
			HighGraphics.drawImageRotate(g, HeroData.getInstance().gender == 0 ? (isPress ? s_bag_bgh1 : s_bag_bg1)
					: (isPress ? s_bag_bgh2 : s_bag_bg2), x, y + 60, 64, 64, 0, 0, 1, paint);
			bagCanvas.restore();
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 0, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 0);
			}
			break;
		case FLAG_SKILL:
			// initBtn adds FLAG_SKILL only when it is open, so the gray locked branch is reached
			// only if the level state changes before the list is rebuilt.
			if (SLimitLevel.getInstance().checkOpen((byte) 12)) {
				if (FristGuide.getInstance().isShow(2) && activity instanceof CitySquareView) {
					FristGuide.getInstance().draw(g, x + w / 2, y - 35);
				}
				int nu_x = x + w / 2 - 10;
				int nu_y = y + h / 2;
				if (isPress) {
					Canvas skillCanvas = g.getCanvas();
					skillCanvas.save();
					skillCanvas.scale(0.8f, 0.8f, x, y);
					skillNew.drawFrame(g, 2, 1, nu_x, nu_y, false, 0, null);
					HighGraphics.drawImageRotate(g, s_skill_bgh, x, y + 50, 64, 64, 0, 0, 1, paint);
					skillCanvas.restore();
				} else {
					// Priority is a studiable skill (looping action 1), then the periodic flash,
					// then the static icon. The action is checked first so it is set once rather
					// than on every draw.
					if (SkillArray.getInstance().isHasStudySkill()) {
						if (skillNew.getCurrentAction() != 1) {
							skillNew.setCurrentAction(1);
							skillNew.setDuration(1);
						}
						skillNew.draw(g, nu_x, nu_y);
						// 倒影
						skillNew.draw(g, nu_x, nu_y + 22, true, 180, paint);
					} else if (skillTimeShow) {
						skillNew.draw(g, nu_x, nu_y);
						// 倒影
						skillNew.draw(g, nu_x, nu_y + 22, true, 180, paint);
						// Ending the flash on its last frame hands timing back to doing's
						// 10-second check.
						if (skillNew.isLastFrame()) {
							skillTime = System.currentTimeMillis();
							skillTimeShow = false;
						}
					} else {
						skillNew.drawFrame(g, 0, nu_x, nu_y, false, 0, null);
						Canvas skillCanvas = g.getCanvas();
						skillCanvas.save();
						skillCanvas.scale(0.8f, 0.8f, x, y);
						HighGraphics.drawImageRotate(g, s_skill_bg, x, y + 50, 64, 64, 0, 0, 1, paint);
						skillCanvas.restore();
					}
				}
				if (Region.isEn()) {
					menuText.drawModule(g, x + w, y + 40, 5, Graphics.RIGHT);
				} else {
					menuText.drawModule(g, x + 36, y + 40, 10);
				}
			} else {
				skillNew.drawFrame(g, 0, x + w / 2 - 10, y + h / 2, false, 0, UIUtil.getGrayPaint());
				Canvas skillCanvas = g.getCanvas();
				skillCanvas.save();
				skillCanvas.scale(0.8f, 0.8f, x, y);
				HighGraphics.drawImageRotate(g, s_skill_dk, x, y + 50, 64, 64, 0, 0, 1, paint);
				skillCanvas.restore();
				if (Region.isEn()) {
					menuText.drawModule(g, x + w, y + 40, 5, Graphics.RIGHT, UIUtil.getGrayPaint());
				} else {
					menuText.drawModule(g, x + 36, y + 40, 11);
				}
			}
			break;
		case FLAG_TASK:
			// While a task message is pending, the animation and its reflection (42 px lower) are
			// drawn. They shrink only while pressed, pivoting at the animation point (x + 28, y +
			// 29).
			if (TaskList.getInstance().isTaskMessage()) {
				if (isPress) {
					g.getCanvas().save();
					g.getCanvas().scale(0.8f, 0.8f, x + 28, y + 29);
				}
				taskAni.draw(g, x + 28, y + 29);
				// 倒影
				taskAni.draw(g, x + 28, y + 29 + 42, true, 180, paint);
				if (isPress) {
					g.getCanvas().restore();
				}
			} else {
				Canvas taskCanvas = g.getCanvas();
				taskCanvas.save();
				taskCanvas.scale(0.8f, 0.8f, x, y);
				HighGraphics.drawImage(g, isPress ? s_task_bgh : s_task_bg, x, y);
				// 倒影
				HighGraphics.drawImageRotate(g, isPress ? s_task_bgh : s_task_bg, x, y + 60, 64, 64, 0, 0, 1, paint);
				taskCanvas.restore();
			}

			// This is the same condition doing uses to advance taskHelp, so the hint is animated
			// and drawn under matching state.
			if (GiftBag.showGuide && !NewhandGuide.getInstance().isGuiding()) {
				if ((TaskList.getInstance().isHasNewMessage() && !TaskList.getInstance().isTaskMessage())
						|| showNewTask) {
					if (activity instanceof CitySquareView) {
						taskHelp.draw(g, x + 28, y + 28, Strings.getString(R.string.task_tip2));
					}
				}
			}
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 1, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 2);
			}
			break;
		case FLAG_EMAIL:
			// A pending mail shows the looping animation with reflection; the pressed state has no
			// effect in this branch.
			if (MailHandler.newMailOption == 1) {
				youjianAni.draw(g, x + 28, y + 29);
				// 倒影
				youjianAni.draw(g, x + 28, y + 29 + 42, true, 180, paint);
			} else {
				Canvas mailCanvas = g.getCanvas();
				mailCanvas.save();
				mailCanvas.scale(0.8f, 0.8f, x, y);
				HighGraphics.drawImage(g, isPress ? s_mail_bgh : s_mail_bg, x, y);
				// 倒影
				HighGraphics.drawImageRotate(g, isPress ? s_mail_bgh : s_mail_bg, x, y + 60, 64, 64, 0, 0, 1, paint);
				mailCanvas.restore();
			}
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 3, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 6);
			}
			break;
		case FLAG_SOCIAL:
			Canvas socialCanvas = g.getCanvas();
			socialCanvas.save();
			socialCanvas.scale(0.9f, 0.9f, x, y);
			HighGraphics.drawImage(g, isPress ? s_friends_bgh : s_friends_bg, x, y);
			// 倒影
			HighGraphics.drawImageRotate(g, isPress ? s_friends_bgh : s_friends_bg, x, y + 50, 64, 64, 0, 0, 1, paint);
			socialCanvas.restore();
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 2, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 4);
			}
			break;
		case FLAG_SHOP:
			if (FristGuide.getInstance().isShow(5) && activity instanceof CitySquareView) {
				FristGuide.getInstance().draw(g, x + w / 2, y - 35);
			}
			Canvas shopCanvas = g.getCanvas();
			shopCanvas.save();
			shopCanvas.scale(0.8f, 0.8f, x, y + 2);
			HighGraphics.drawImage(g, isPress ? s_shop_bgh : s_shop_bg, x, y + 2);
			// 倒影
			HighGraphics.drawImageRotate(g, isPress ? s_shop_bgh : s_shop_bg, x, y + 50 + 2, 64, 64, 0, 0, 1, paint);
			shopCanvas.restore();
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 6, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 12);
			}
			break;
		case FLAG_RECHARGE:
			Canvas rechargeCanvas = g.getCanvas();
			rechargeCanvas.save();
			rechargeCanvas.scale(0.8f, 0.8f, x, y);
			HighGraphics.drawImage(g, isPress ? s_pay_bgh : s_pay_bg, x, y);
			// 倒影
			HighGraphics.drawImageRotate(g, isPress ? s_pay_bgh : s_pay_bg, x, y + 60, 64, 64, 0, 0, 1, paint);
			rechargeCanvas.restore();
			if (Region.isEn()) {
				menuText.drawModule(g, x + w, y + 40, 4, Graphics.RIGHT);
			} else {
				menuText.drawModule(g, x + 36, y + 40, 8);
			}
			break;

		}
	}

	/**
	 * Returns the activity that should host the next screen. When the host is a known sub-screen
	 * with a parent, it destroys the host and returns the parent, so sub-screens replace each
	 * other instead of stacking; otherwise it returns the host.
	 */
	private Activity cleanChild() {
		Activity host = this.activity;
		if (this.flag != FLAG_NULL) {
			if (this.activity.getParent() != null) {
				host = this.activity.getParent();
				this.activity.destroy();
			}
		}
		return host;
	}

	/**
	 * Index 1 is the bag only when the bag feature is open; otherwise it is whichever open button
	 * follows the menu ball.
	 */
	public Rectangle getBagRect() {
		return btnLayout.getRectangle(1);
	}

	/**
	 * Takes a FLAG_ value, not a layout index. Each target is skipped when it is already the
	 * current screen.
	 */
	public void jumpToActivity(int index) {
		if (flag == FLAG_NULL) {
			if (activity instanceof SMainList) {
				Activity parentActivity = this.activity.getParent();
				this.activity.destroy();
				this.activity = parentActivity;
			}
		}

		switch (index) {
		case FLAG_MENU:
			// The menu opens on top of the current host without cleanChild, so the current screen
			// stays open beneath it.
			activity.show(new MenuActivity(menuX, menuY));
			break;
		case FLAG_BAG:
			if (flag != FLAG_BAG) {
				cleanChild().show(new RoleBags());
			}
			break;
		case FLAG_SKILL:
			if (flag != FLAG_SKILL) {
				// A locked skill screen shows a message with the required level formatted in and
				// returns without navigating.
				if (!SLimitLevel.getInstance().checkOpen((byte) 12)) {
					String str = String.format(Strings.getString(R.string.square_tip31),
							SLimitLevel.getInstance().getLimitLevel((byte) 12));
					MessageManager.getInstance().addMessageItem(new MessageItem(str));
					return;
				}
				cleanChild().show(new SkillView());
			}
			break;
		case FLAG_TASK:
			if (flag != FLAG_TASK) {
				// Opening tasks turns off GiftBag.showGuide, which stops the task hint in both
				// doing and drawLayoutItem.
				if (GiftBag.showGuide) {
					GiftBag.showGuide = false;
				}
				cleanChild().show(new TaskView());
			}
			break;
		case FLAG_EMAIL:
			if (flag != FLAG_EMAIL) {
				cleanChild().show(new MView(""));
			}
			break;
		case FLAG_SOCIAL:
			if (flag != FLAG_SOCIAL) {
				cleanChild().show(new CInfoView((byte) 1));
			}
			break;
		case FLAG_SHOP:
			if (flag != FLAG_SHOP) {
				cleanChild().show(new StoreView());
			}
			break;
		case FLAG_RECHARGE:
			// Recharge has no flag check because getFlag never yields FLAG_RECHARGE, so it is
			// always delegated to the payment channel.
			FactoryChannel.showPay(cleanChild());
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a layout index to its FLAG_ value; with actionLists [MENU, BAG, TASK, SHOP], index 2
	 * opens FLAG_TASK (3).
	 */
	public void showActivity(int index) {
		jumpToActivity(actionLists.get(index));
	}

	public boolean showNewTask() {
		return activity instanceof CitySquareView && TaskList.getInstance().isHasNewMessage();
	}

	/**
	 * These statics are shared by all bars, so one bar's tap or timer affects the task hint on
	 * every bar.
	 */
	private static boolean showNewTask;
	private static boolean showTaskSwitch;
	private static long showTaskTime;

	@Override
	public void eventCallback(EventResult event, Object sender) {
		if (sender.equals(this.btnLayout)) {
			if (event.event == 0) {
				showNewTask = false;
				if (eventCallback != null) {
					eventCallback.eventCallback(new EventResult(0, event.value), this);
				}
				showActivity(event.value);
			}
		} else if (sender == NewhandGuide.getInstance()) {
			int index = NewhandGuide.getInstance().getCurGuideTaskIndex();
			int step = NewhandGuide.getInstance().getGuideStep();
			boolean isFinish = NewhandGuide.getInstance().isGuideTaskFinish();
			Debug.i("MenuSHow  index=" + index + "  step=" + step);
			// At guide task 5, step 0, this opens tasks if that guide task is finished and skills
			// otherwise, then advances the guide step so the jump runs once.
			if (index == 5 && step == 0) {
				if (isFinish) {
					jumpToActivity(FLAG_TASK);
				} else {
					jumpToActivity(FLAG_SKILL);
				}
				NewhandGuide.getInstance().nextStep();
			}
		}
	}

	@Override
	public void destroy() {
		s_bag_bgh1.recycle();
		s_bag_bgh1 = null;
		s_bag_bgh2.recycle();
		s_bag_bgh2 = null;
		s_task_bg.recycle();
		s_task_bg = null;
		s_mail_bg.recycle();
		s_mail_bg = null;
		s_friends_bg.recycle();
		s_friends_bg = null;
		s_shop_bg.recycle();
		s_shop_bg = null;
		s_pay_bg.recycle();
		s_pay_bg = null;
		s_skill_bg.recycle();
		s_skill_bg = null;
		ui_cd_ball0.recycle();
		ui_cd_ball0 = null;
		ui_cd_ball1.recycle();
		ui_cd_ball1 = null;

		s_task_bgh.recycle();
		s_task_bgh = null;
		s_mail_bgh.recycle();
		s_mail_bgh = null;
		s_friends_bgh.recycle();
		s_friends_bgh = null;
		s_shop_bgh.recycle();
		s_shop_bgh = null;
		s_pay_bgh.recycle();
		s_pay_bgh = null;
		s_skill_bgh.recycle();
		s_skill_bgh = null;

		s_skill_dk.recycle();
		s_skill_dk = null;
		s_pay_dk.recycle();
		s_pay_dk = null;
		logojixiangwu.recycle();
		logojixiangwu = null;
		ui_cd_caidan.recycle();
		ui_cd_caidan = null;
		s_menu_text.recycle();
		s_menu_text = null;

		s_bag_bg1.recycle();
		s_bag_bg1 = null;
		s_bag_bg2.recycle();
		s_bag_bg2 = null;

		youjianImg.recycle();
		youjianImg = null;

		taskaniimg.recycle();
		taskaniimg = null;

		skillNewImg.recycle();
		skillNewImg = null;

		menu_bg.recycle();
		menu_bg = null;
		actionLists.clear();
		btnLayout.removeALl();
		checkLists.remove(this);
		taskHelp.destroy();

		barDraw.destroyCityMenuBg();
		barDraw.destroy();
	}

}
