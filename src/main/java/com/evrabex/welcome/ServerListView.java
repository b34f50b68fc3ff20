/*
 * Drives the server selection screen shown after account login. Each frame, doing() polls reply
 * flags that the login, role and room handlers from ConnPool set, while paint() draws the animated
 * background, zone tabs, the selected zone's server list and a recommended list. Pointer input
 * goes to the button bar, the tabs and the recommended list, which report back through
 * eventCallback. Picking a server calls reqLogin, which reconnects the game connection and
 * requests the role list, and that reply decides whether to log one role in, open role listing or
 * role creation, or show an error. Leaving is two-phase: setStateClose stores a target state and
 * starts the closing animation, and eventCallback acts on that state only when menuAnimi reports
 * the animation finished.
 */
package com.evrabex.welcome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;

import com.evrabex.MainController;
import com.evrabex.MainMidlet;
import com.evrabex.adapter.Debug;
import com.evrabex.common.Consts;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.welcome.ServerVo;
import com.evrabex.game.GameController;
import com.evrabex.game.square.set.Setting;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.resource.animi.AnimiModules;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.welcome.main.MMBgAnimi;
import com.evrabex.welcome.main.MainMenu;
import com.evrabex.welcome.main.MenuAnimi;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessItem;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.MessageBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.evrabex.window.layout.TabChange;
import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ServerListView extends Activity implements IEventCallback {
	/**
	 * Target states recorded by setStateClose and switched on in eventCallback once menuAnimi
	 * signals the end of its closing animation.
	 */
	private static final byte STATE_LOGIN = 0, STATE_CRATE_ROLE = 1, STATE_FIRST_IN = 2, STATE_GAME = 3;
	private byte currState;
	private ButtonLayout btnLayout;
	private TabChange tabChange;
	private MessageBox verSionBox;
	private LoginHandler loginHandler;
	private RoleHandler roleHandler;
	private ServerList serverList;
	private recommendServerList recommendServerList;
	private MMBgAnimi mmBgAnimi;
	private MenuAnimi menuAnimi;
	private Boxes boxes;
	private String url;
	/**
	 * Draws bar buttons by id, which is their addItem order in init: 0 and 1 at the top corners, 2
	 * and 3 along the bottom. While menuAnimi allows presses, a pressed button is scaled to 90%
	 * about its own centre; ids 2 and 3 are also shifted by menuAnimi.getUpdateY() so they follow
	 * the menu animation.
	 */
	private IAbsoluteLayoutItem btnItem = new IAbsoluteLayoutItem() {

		@Override
		public void drawLayoutItem(Graphics g, int id, int x, int y,
				int width, int height, boolean press) {
			Canvas mCanvas = g.getCanvas();
			// The save and restore pair keeps this item's scaling from carrying over to anything
			// drawn later on the same canvas.
			mCanvas.save();
			if(menuAnimi.canPress()){
				mCanvas.scale(press ? 0.9f : 1f, press ? 0.9f : 1f, width/2 + x, height/2 + y);
			}else{
				mCanvas.scale(1f, 1f, width/2 + x, height/2 + y);
			}
			switch (id) {
			case 0:
				HighGraphics.drawImage(g, server_btn1, width/2 + x, height/2 + y, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 1:
				HighGraphics.drawImage(g, server_btn2, width/2 + x, height/2 + y, Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 2:
				HighGraphics.drawImage(g, reg_text6, width/2 + x, height/2 + y + menuAnimi.getUpdateY(), Graphics.HCENTER|Graphics.VCENTER);
				break;
			case 3:
				HighGraphics.drawImage(g, server_btn3, width/2 + x, height/2 + y + menuAnimi.getUpdateY(), Graphics.HCENTER|Graphics.VCENTER);
				break;
			default:
				break;
			}
			mCanvas.restore();
		}
	};
	/**
	 * Draws a zone tab with its pressed or normal background and the zone name centred, using the
	 * small font height to centre it vertically. The tab id indexes loginHandler.serverListVos, so
	 * each tab added in init needs a matching zone entry.
	 */
	private IAbsoluteLayoutItem tabItem = new IAbsoluteLayoutItem() {

		@Override
		public void drawLayoutItem(Graphics g, int id, int x, int y,
				int width, int height, boolean press) {
			if(press){
				HighGraphics.drawImage(g, ui_fwq_button04, width/2 + x, height/2 + y, Graphics.HCENTER|Graphics.VCENTER);
			} else{
				HighGraphics.drawImage(g, ui_fwq_button03, width/2 + x, height/2 + y, Graphics.HCENTER|Graphics.VCENTER);
			}
			
			HighGraphics.drawString(g, loginHandler.serverListVos.get(id).zoneName, x + width / 2, y + (height - SimpleUtil.SMALL_FONT_HEIGHT) / 2,
					Graphics.HCENTER, 0xffffff);
		}
	};
	private Image server_btn1= ImagesUtil.createImage(R.drawable.server_btn1);
	private Image server_btn2= ImagesUtil.createImage(R.drawable.server_btn2);
	private Image reg_text6= ImagesUtil.createImage(R.drawable.reg_text6);
	private Image server_btn3= ImagesUtil.createImage(R.drawable.server_btn3);
	private Image ui_fwq_dw01= ImagesUtil.createImage(R.drawable.ui_fwq_dw01);
	private Image ui_fwq_word02= ImagesUtil.createImage(R.drawable.ui_fwq_word02);
	private Image ui_fwq_button03= ImagesUtil.createImage(R.drawable.ui_fwq_button03);
	private Image ui_fwq_button04= ImagesUtil.createImage(R.drawable.ui_fwq_button04);
	private Image ui_fwq_dw04= ImagesUtil.createImage(R.drawable.ui_fwq_dw04);
	private Image ui_fwq_dw02= ImagesUtil.createImage(R.drawable.ui_fwq_dw02);
	private Image ui_fwq_light01= ImagesUtil.createImage(R.drawable.ui_fwq_light01);
	private AnimiModules animiServerState = new AnimiModules();
	private Image ui_fwq_word01= ImagesUtil.createImage(R.drawable.ui_fwq_word01);
	private AnimiModules animiServerStateWord;
	private Image ui_fwqxz_magic= ImagesUtil.createImage(R.drawable.ui_fwqxz_magic);
	public ServerListView() {
		this.animiServerState.img = ui_fwq_light01;
		// Each row is a source rectangle of x, y, width and height within the strip image, one
		// frame per server state index drawn in paint.
		this.animiServerState.module = new short[][]{{0, 0,24,24},{0, 34,24,24},{0, 66,24,24},{0, 101,24,24}};
		animiServerStateWord = new AnimiModules();
		animiServerStateWord.img = ui_fwq_word01;
		animiServerStateWord.module = new short[][]{{0, 0,63,23},{0, 28,63,23},{0, 53,63,23},{0, 80,63,23}};
		// 上部Button
		btnLayout = new ButtonLayout(null, btnItem);
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);
		tabChange = new TabChange(null, tabItem);
		tabChange.setDrawRect(0, 0, 800, 480);
		tabChange.setIEventCallback(this);
		// These handlers are held by ConnPool and set the reply flags that doing() reads and
		// clears.
		loginHandler = ConnPool.getLoginHandler();
		roleHandler = ConnPool.getRoleHandler();
		// The list content and the highlighted tab both start from loginHandler.defIndex, so the
		// zone shown on entry matches the selected tab.
		serverList = new ServerList(loginHandler.defIndex);
		serverList.setIEventCallback(this);
		tabChange.setTabContent(serverList);
		tabChange.setSelectedID(loginHandler.defIndex);
		recommendServerList = new recommendServerList();
		recommendServerList.setIEventCallback(this);
		// 背景动画
		mmBgAnimi = new MMBgAnimi();
		mmBgAnimi.setIEventCallback(this);
		//按钮进入动画
		menuAnimi = new MenuAnimi();
		menuAnimi.setIEventCallback(this);
		// 加载服务器选择背景
		boxes = new Boxes();
		boxes.loadBoxServerBg();
	}

	@Override
	public void init() {
		menuAnimi.setCanStart();
		// The first button gets an extra boolean that is false only when a channel is present and
		// its id is 500.
		btnLayout.addItem(15, 20, server_btn1.getWidth(),server_btn1.getHeight(), J2ABMIDletActivity.channel==null||
				J2ABMIDletActivity.channel.getChannel_id()!=500);
		btnLayout.addItem(718, 20, server_btn2.getWidth(), server_btn2.getHeight());
		btnLayout.addItem(35, 398, reg_text6.getWidth(), reg_text6.getHeight());
		btnLayout.addItem(610, 398, server_btn3.getWidth(), server_btn3.getHeight());
		// Tabs sit 113 pixels apart and 110 wide, so tab i starts at x = 86 + 113i; for example
		// the third tab, i = 2, starts at 312.
		for (int i = 0; i < serverList.getServerCount(); i++) {
			tabChange.addItem(86 + i * 113, 68, 110, 38);
		}
		
		// The address opened by button 0 depends on the channel id, and the last branch also
		// covers having no channel.
		if (J2ABMIDletActivity.channel != null && J2ABMIDletActivity.channel.getChannel_id()==11) {
			url="http://bbs.d.cn/topic_list_all_8899.html";
		}else
		if (J2ABMIDletActivity.channel != null && J2ABMIDletActivity.channel.getChannel_id()==1000) {
			url="https://play.google.com/store/apps/details?id=com.lunplay.ddt";
		}else{
			url="http://www.publisher.example";
		}
	}

	@Override
	public void doing() {
		mmBgAnimi.doing();
		menuAnimi.doing();
		recommendServerList.doing();
		tabChange.doing();

		// Each reply flag is cleared before it is handled, so one reply is acted on in a single
		// frame; reqLogin also clears this flag before sending so an earlier reply is not mistaken
		// for the new one.
		if (loginHandler.roleListEnable) {// 角色列表返回
			loginHandler.roleListEnable = false;
			Debug.w("loginHandler.roleListOption:"+loginHandler.roleListOption);
			if (loginHandler.roleListOption == 0) {// 成功
				Debug.i("ServerListView.roleCount = "
						+ loginHandler.roleVoList.size());
				// With one role it is logged in straight away, clearing roleLoginEnable first so
				// the check below waits for the new reply; otherwise the role list view is opened.
				if (loginHandler.roleCount == 1) {
					roleHandler.roleLoginEnable = false;
					roleHandler.reqRoleLogin(loginHandler.roleVoList.get(0).id);
				} else {
					// The parent is read before destroy() because it is still needed to show the
					// next view once this one is torn down.
					Activity activity = getParent();
					destroy();
					activity.show(new RoleListView());
				}
			} else if (loginHandler.roleListOption == 1) {
				WaitingShow.cancel();
				setStateClose(STATE_CRATE_ROLE);// 进入创建角色
			} else if (loginHandler.roleListOption == 3) {
				WaitingShow.cancel();
				// Option 3 opens a message box; its callback, matched by sender == verSionBox, may
				// open the update link and then sets MainController.beRun to false.
				verSionBox = new MessageBox();
				verSionBox.init(loginHandler.roleListError, (byte) 1, 63231);
				show(new TipActivity(verSionBox,this));// 版本不匹配
			} else {
				WaitingShow.cancel();
				MessageManager.getInstance().addMessageItem(
						new MessItem(loginHandler.roleListError+""));	
			}
		}
		
		if (roleHandler.roleLoginEnable) {// 角色登录返回
			roleHandler.roleLoginEnable = false;
			WaitingShow.cancel();
			// Option 0 goes to the game through the closing animation. Option 2 only reports
			// enterGame and waits for the room match reply below, which leads to STATE_FIRST_IN.
			if (roleHandler.roleLoginOption == 0) {
				if (J2ABMIDletActivity.channel != null) {
					J2ABMIDletActivity.channel.enterGame(Consts.current_server_id+"");
				} 
				setStateClose(STATE_GAME);// 进入游戏

			} else if (roleHandler.roleLoginOption == 1) {
				MessageManager.getInstance()
						.addMessageItem(
								new MessageItem(roleHandler.roleLoginError));

			} else if (roleHandler.roleLoginOption == 2) {
				if (J2ABMIDletActivity.channel != null) {
					J2ABMIDletActivity.channel.enterGame(Consts.current_server_id+"");
				}
				Debug.w("从服务器列表进入状态2");
			}
		}
		
		if (ConnPool.getRoomHandler().matchHandlerEnable) {// 匹配房间返回
			WaitingShow.cancel();
			// The first-play state is entered only when the match succeeded and the role login
			// reply was option 2.
			if ((ConnPool.getRoomHandler().matchOption == 0)
					&& roleHandler.roleLoginOption == 2) {
				setStateClose(STATE_FIRST_IN);
			}
		}
		
		if(loginHandler.closeServerEnable){// 关闭服务器返回
			WaitingShow.cancel();
			loginHandler.closeServerEnable = false;
		}
		
		if (MainMenu.showServer) {// 服务器
			// The static request flag is cleared and the server list is asked for again; the reply
			// flag is cleared first so only a new reply sets it.
			MainMenu.showServer = false;
			ConnPool.getLoginHandler().serverListEnable=false;
			ConnPool.getLoginHandler().reqServerList();
			Debug.d("渠道");
		}
		
		if (ConnPool.getLoginHandler().serverListEnable) {// 服务器列表返回
			ConnPool.getLoginHandler().serverListEnable = false;
		}
	}
	
	@Override
	public void paint(Graphics g) {
		// Drawing goes back to front: background animation, dimming frame, box and decorations,
		// then the interactive controls last so they stay on top.
		mmBgAnimi.draw(g);
		UIUtil.drawShadowFrame(g, 0, 0, 800, 480, 0, 127);
		boxes.draw(g, (byte) 68, 80, 64, 646, 328);
		HighGraphics.drawImage(g, ui_fwqxz_magic, 403, 228, Graphics.HCENTER|Graphics.VCENTER);
		drawTitle(g);
		HighGraphics.drawImage(g, ui_fwq_dw04, 540, 90, Graphics.HCENTER);
		HighGraphics.drawImage(g, ui_fwq_dw02, 90, 342);

		// Server state legend: icon i at x = 121 + 101i and its label at 137 + 101i, so i = 3 puts
		// them at 424 and 440.
		for (int i = 0; i < 4; i++) {
			animiServerState.drawModule(g, 121 + 101*i, 362, i, Graphics.HCENTER|Graphics.VCENTER);
			animiServerStateWord.drawModule(g, 137 + 101*i, 352, i);
		}
		
		btnLayout.draw(g);
		tabChange.draw(g);
		recommendServerList.draw(g);
	}

	/** 绘制标题 */
	private void drawTitle(Graphics g) {
		HighGraphics.drawImage(g, ui_fwq_dw01, 488, 18);
		// The same ornament is drawn twice, at x 488 directly and at x 210 through
		// drawImageRotate, either side of the title image centred at x 400.
		HighGraphics.drawImageRotate(g, ui_fwq_dw01, 210, 18, ui_fwq_dw01.getWidth(), ui_fwq_dw01.getHeight(), 0, 0, 2);
		HighGraphics.drawImage(g, ui_fwq_word02, 400, 26, Graphics.HCENTER);
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Every pointer event is handed to all three controls, and each decides on its own whether
		// the point falls inside it.
		btnLayout.pointerPressed(x, y);
		tabChange.pointerPressed(x, y);
		recommendServerList.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		btnLayout.pointerReleased(x, y);
		tabChange.pointerReleased(x, y);
		recommendServerList.pointerReleased(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		btnLayout.pointerDragged(x, y);
		tabChange.pointerDragged(x, y);
		recommendServerList.pointerDragged(x, y);
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {
		// Callbacks are told apart by sender identity, and for each sender only event 0 is acted
		// on.
		if (sender == btnLayout) {
			// Bar buttons do nothing until menuAnimi allows presses, so taps during the entry or
			// closing animation are dropped.
			if(menuAnimi.canPress()){
				if (result.event == 0) {
					switch (result.value) {
					case 0:
						if (J2ABMIDletActivity.channel != null && J2ABMIDletActivity.channel.isHas_user()) {
							J2ABMIDletActivity.channel.showUser();
						} else {
							// Opens url from init in the stock browser by class name; if that
							// activity is missing, the component is cleared so the system picks
							// any browser.
							Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							it.setClassName("com.android.browser",
									"com.android.browser.BrowserActivity");
							try {
								J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(it);
							} catch (ActivityNotFoundException e) {
								// Without the stock browser, any browser opens the page.
								it.setComponent(null);
								J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(it);
							}
						}
						break;
					case 1:
						show(new Setting(false));// 设置界面
						break;
					case 2:
						setStateClose(STATE_LOGIN);// 关闭
						break;
					case 3:
						reqLogin();
						break;
					default:
						break;
					}
				}
			}
			
		} else if (sender == tabChange) {
			if (result.event == 0) {
				// A tab change replaces the server list with one for the new zone index. The old
				// list is destroyed first, and the new one must be registered for callbacks or its
				// selections would not reach this view.
				serverList.destroy();
				serverList = new ServerList((byte)result.value);
				serverList.setIEventCallback(this);
				tabChange.setTabContent(serverList);
			}
		} else if (sender == verSionBox) {// 版本号提示框
			verSionBox.destroy();
			verSionBox = null;
			if (result.event == 0) {
				// An empty update link shows a failure message instead of opening anything.
				if (loginHandler.updateLinkStr.equals("")) {
					MessageManager.getInstance()
							.addMessageItem(
									new MessageItem(
											Strings.getString(R.string.login_link_failure)));
				} else {
					try {
						MainMidlet.getInstance().platformRequest(
								loginHandler.updateLinkStr);
					} catch (ConnectionNotFoundException e) {
						e.printStackTrace();
					}
				}
				MainController.beRun = false;
			}
		} else if(sender == menuAnimi){
			// Event 0 from menuAnimi marks the end of the closing animation, and currState holds
			// the destination chosen by setStateClose.
			if (result.event == 0) {
				switch (currState) {
					case STATE_LOGIN :
						clean();
						ConnPool.getGameConn().close();
						WelcomeController.getInstance().show(new MainMenu());
						break;
					case STATE_CRATE_ROLE :// 创建角色
						Activity activity = getParent();
						destroy();
						activity.show(new CreateRoleView());
						break;
					case STATE_FIRST_IN :// 新手引导
						clean();
						Debug.w("准备进入新手引导");
						MainController.getInstance().show(new GameController((byte)1));
						break;
					case STATE_GAME :// 进入游戏
						clean();
						Debug.w("从服务器列表进入状态0");
						MainController.getInstance().show(new GameController((byte)0));
						break;				
				}
			}
		} else if(sender == recommendServerList){
			if (result.event == 0) {
				// The two lists exclude each other: value 0 means a selection, which clears the
				// other list's press; any other value logs in with the current choice.
				if(result.value == 0){
					serverList.resetPressIndex();
				}else{
					reqLogin();
				}
			}
		}else if(sender == serverList){
			if (result.event == 0) {
				if(result.value == 0){
					recommendServerList.resetPress();
				}else{
					reqLogin();
				}
			}
		}
	}

	/**
	 * Chooses the server in this order: a press in the current tab's list, then the recommended
	 * button, then a press in the recommended list. With none of these, a tip is shown and nothing
	 * is sent.
	 */
	private void reqLogin(){
		ServerVo serverVo = null;
		if(serverList.getPressIndex() != -1){
			serverVo = loginHandler.serverListVos.get(tabChange.getSelectedID()).serverVos.get(serverList.getPressIndex());
		}else{
			if(recommendServerList.btnIsPressed()){
				serverVo = recommendServerList.getBtnServerVo();
			}else{
				if(recommendServerList.getPressIndex() == -1){
					MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.login_servertip1)));
					return;
				}else{
					serverVo = (ServerVo) recommendServerList.getRecommendList().get(recommendServerList.getPressIndex());
				}
			}
		}
		// state 0: 服务器关闭
		if (serverVo.state != 0) {
			// For an open server the game connection is reopened to host:port, for example host h
			// and port 9000 give h:9000. The server id and address are stored in Consts, and the
			// role list reply comes back through roleListEnable in doing().
			ConnPool.getGameConn().close();
			ConnPool.getGameConn().openDirect(serverVo.getHost() + ":" + serverVo.port,false);// 连接游戏通道
			Consts.current_server_id = serverVo.serverID;
			Consts.curr_ip_port=serverVo.getHost() + ":" + serverVo.port;
			Debug.i("serverList.ip=" + serverVo.getHost() + ":" + serverVo.port);
			loginHandler.roleListEnable = false;// 角色
			loginHandler.reqRoleList(loginHandler.userId, loginHandler.loginToken);
			WaitingShow.show();
		} else {
			// For a closed server the connection goes to Consts.DEFAULT_IP instead and asks for
			// that server's close information; in doing() that reply only cancels the waiting
			// indicator.
			ConnPool.getGameConn().close();
			ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP,false);
			loginHandler.closeServerEnable = false;
			loginHandler.reqCloseServerInfo(serverVo.serverID);
			WaitingShow.show();
		}
	}
	
	/**
	 * Recycles and drops the screen's bitmaps and frees the background animation, server list and
	 * box background. Each way off this screen calls it before the next view is shown.
	 */
	private void clean() {
		server_btn1.recycle();
		server_btn1 = null;
		server_btn2.recycle();
		server_btn2 = null;
		reg_text6.recycle();
		reg_text6 = null;
		server_btn3.recycle();
		server_btn3 = null;
		ui_fwq_dw01.recycle();
		ui_fwq_dw01 = null;
		ui_fwq_word02.recycle();
		ui_fwq_button03.recycle();
		ui_fwq_button03 = null;
		ui_fwq_button04.recycle();
		ui_fwq_button04 = null;
		ui_fwq_dw04.recycle();
		ui_fwq_dw04 = null;
		ui_fwq_dw02.recycle();
		ui_fwq_dw02 = null;
		ui_fwq_light01.recycle();
		ui_fwq_light01 = null;
		ui_fwq_word01.recycle();
		ui_fwq_word01 = null;
		ui_fwqxz_magic.recycle();
		ui_fwqxz_magic = null;
		mmBgAnimi.destroy();
		serverList.destroy();
		boxes.destroyBoxServerBg();
	}
	
	@Override
	public void destroy() {
		// Resources are released before the parent's destroy runs.
		clean();
		super.destroy();
		Debug.w("ServerList destroy");
	}

	@Override
	public void back() {
		// Does the same as the STATE_LOGIN callback, but at once, without the closing animation.
		clean();
		ConnPool.getGameConn().close();
		WelcomeController.getInstance().show(new MainMenu());
	}

	/** 开始关闭 出现转入方法之前调用 */
	private void setStateClose(byte state) {
		// The state is only stored here; acting on it waits for menuAnimi's callback, so the
		// closing animation always plays first.
		menuAnimi.setClose();
		currState = state;
		Debug.w("update MainMenuState --- ");
	}
}
