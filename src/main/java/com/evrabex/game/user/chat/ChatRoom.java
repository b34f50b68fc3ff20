/*
 * Runs the chat panel as an activity that slides down over its parent, routes touches and
 * callbacks from its child controls, and sends chat text and attached items through the attach
 * handler. Each frame, doing() moves the slide along, creates the text box once the panel is open,
 * and polls flags that the role and attach handlers set when server replies arrive, handling each
 * flag once and clearing it. eventCallback dispatches on the sender to open pickers, change the
 * channel and send messages. The selected channel is static, so it carries over between rooms.
 * Closing slides the panel back up before destroy() closes the children and restores the top
 * message and gift bag.
 */
package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.Message;
import com.evrabex.data.chat.RecentRole;
import com.evrabex.data.item.BagItems;
import com.evrabex.data.item.ICheckItemValue;
import com.evrabex.data.item.ItemValue;
import com.evrabex.data.item.ItemsArray;
import com.evrabex.data.role.HeroData;
import com.evrabex.data.store.StoreItemVo;
import com.evrabex.game.square.CRoleSelect;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.community.CRelation;
import com.evrabex.game.square.community.CRoleEActivity;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.game.square.mail.MWriteView;
import com.evrabex.game.square.mail.ProSelect;
import com.evrabex.game.user.CSInput;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.game.user.popbox.BuyItemBox;
import com.evrabex.game.user.show.rolelist.data.CommonListData;
import com.evrabex.game.user.smithy.ItemSimple;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ChatExpression;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.TopMessage;
import com.evrabex.tool.EditTextChangeCheck;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.ChanelSelect;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.ItemInfoBox;
import com.evrabex.window.control.popbox.MessageBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

public class ChatRoom extends Activity implements IEventCallback, IAbsoluteLayoutItem {

	/**
	 * The constructor sets this to the newest room and destroy() clears it, so it is null while no
	 * room is open.
	 */
	public static ChatRoom instance;

	private CListShow cListShow;
	private CBtnShow cBtnShow;
	private ChanelSelect chanelSelect;
	private CSInput csInput;
	private ProSelect proSelect;
	private ItemValue propData;
	private CNameInput cNameInput;
	private CMsgHandle cMsgHandle;
	private CRoleSelect cRoleSelect;
	private ItemInfoBox itemInfoBox;
	private AttachHandler attachHandler;
	private RoleHandler roleHandler;
	private ChatListStore chatListStore;
	private BuyItemBox buyItemBox;
	private MessageBox shopBox;
	private ButtonLayout btnLayout;
	private Boxes boxes;
	private ChatExpShow chatExpShow;
	private EditTextShow editText;
	/**
	 * Item tag for the attached item, or empty when no item is attached; it is set along with
	 * propData, and cleanInput() clears both.
	 */
	private String propSelect = "";
	/**
	 * Each entry is removed from typed text before sending; neither character is special to the
	 * regex in replaceAll, so each is removed literally.
	 */
	private String[] illegalStrs = { "<", ">" };
	
	/**
	 * Once true, the panel slides up each frame and the room destroys itself when fully hidden;
	 * from the next frame targetY is below 0, so touches are ignored.
	 */
	private boolean close;
	/**
	 * Vertical offset of the panel: -h when hidden and 0 when fully open; pointer input is handled
	 * only at 0.
	 */
	private int targetY;
	/**
	 * Set when a send needs the item that hasLaBa() checks for; doing() turns it into the shop
	 * prompt once no prompt is open.
	 */
	private boolean showShop;
	/**
	 * showEdit and showTime delay the text box until 200 ms after the panel first reaches its open
	 * position.
	 */
	private boolean showEdit;
	private long showTime;
	
	/**
	 * Static, so the channel chosen in one room is reused by the next; 5 is the private channel
	 * and 2 the default.
	 */
	private static byte selectedChannel = 2; 

	public ChatRoom() {
		boxes = new Boxes();
		boxes.loadBoxImg30();
		roleHandler = ConnPool.getRoleHandler();
		cBtnShow = new CBtnShow(this);
		cBtnShow.setEventCallback(this);
		chatListStore = ChatListStore.getInstance();
		// The private channel needs a target name, and a plain room has none, so a leftover 5 from
		// an earlier room falls back to 2.
		if(selectedChannel == 5){
			selectedChannel = 2;
		}
		cBtnShow.updateChannel(selectedChannel);
		cListShow = new CListShow();
		cListShow.setEventCallback(this);
		btnLayout = new ButtonLayout(null, this);
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);
		attachHandler = ConnPool.getAttachHandler();
		TopMessage.getInstance().messageShow = false;
		GiftBag.getInstance().setVisible(false);
		instance = this;
	}
	
	/**
	 * Opens straight onto the private channel addressed to defName; this() runs first, so its
	 * fallback to 2 is overridden here.
	 */
	public ChatRoom(String defName){
		this();
		selectedChannel = 5;
		cBtnShow.updateChannel(selectedChannel);
		if(!cBtnShow.showPrivate()){
			cBtnShow.setShowPrivate(true);
		}
		cBtnShow.updateDefaultName(defName);
	}

	@Override
	public void doing() {
		cBtnShow.doing();
		// 输入框延迟出现
		if (!showEdit && editText == null && targetY == 0) {
			showEdit = true;
			showTime = System.currentTimeMillis();
		}
		if (showEdit && System.currentTimeMillis() - showTime > 200) {
			showEdit = false;
			// The private layout starts 90 px further right and is 90 px narrower: 104+90 = 194
			// and 380-90 = 290, which matches setPrivateEditVisible.
			if(selectedChannel == 5) {
				createEdit("", 194, 200 + 90);
			}else{
				createEdit("", 104, 200 + 180);
			}
		}
		cListShow.doing();
		if (csInput != null) {
			csInput.doing();
		}
		
		// Role handler results are polled: each flag is set when a reply arrives and cleared here,
		// so each reply is handled once.
		if (roleHandler.addToBlackEnable) {
			roleHandler.addToBlackEnable = false;
			MessageManager.getInstance().addMessageItem(new MessageItem(roleHandler.addToBlackString));
		}
		
		if (roleHandler.friendsDetailEnable) {
			roleHandler.friendsDetailEnable = false;
			// Option 0 opens the player's detail card if data arrived; option 1 shows the
			// handler's error text.
			if (roleHandler.friendsDetailOption == 0) {
				if (roleHandler.rDetData != null) {
					show(new TipActivity(new CRoleEActivity(200, 74, roleHandler.rDetData), this));
				}
			} else if (roleHandler.friendsDetailOption == 1) {
				MessageManager.getInstance().addMessageItem(new MessageItem(roleHandler.friendsDetailError));
			}
		}
		
		// The shop prompt hides the text box while it is open; the shopBox branch in eventCallback
		// shows the box again.
		if(showShop && shopBox == null){
			showShop = false;
			if (editText != null) {
				editText.setVisible(false);
			}
			shopBox = new MessageBox();
			shopBox.init(Strings.format(R.string.chat_tip1, ""), (byte) 1, 63231);
			show(new TipActivity(shopBox, this));
		}

		// Slide-in: each frame adds a quarter of the list height, clamped to 0, so it takes four
		// frames; for example h = 320 gives -320, -240, -160, -80, 0. The list, buttons, message
		// rect and touch scroll area move together, so the hit areas follow the drawn panel.
		if (!close && targetY < 0) {
			targetY += chatListStore.msg.getRect().h / 4;
			if (targetY > 0) {
				targetY = 0;
			}
			cListShow.setUpdateY(targetY);
			cBtnShow.setUpdateY(targetY);
			chatListStore.msg.updateRect(targetY);
			chatListStore.msg.openUpdate();
			cListShow.getTouchScroll().scrollArea.y = chatListStore.msg.getRect().y;
		} else if (close) {
			// Slide-out mirrors the slide-in; once targetY reaches -h, the room restores the top
			// message and destroys itself.
			if (targetY > -chatListStore.msg.getRect().h) {
				targetY -= chatListStore.msg.getRect().h / 4;
				cListShow.setUpdateY(targetY);
				cBtnShow.setUpdateY(targetY);
				chatListStore.msg.updateRect(targetY);
				chatListStore.msg.openUpdate();
				cListShow.getTouchScroll().scrollArea.y = chatListStore.msg.getRect().y;
			} else {
				TopMessage.getInstance().messageShow = true;
				destroy();
			}
		}

		if (cNameInput != null) {
			cNameInput.doing();
		}

		EditTextChangeCheck.getInstance().checkChange();

		// 道具处理
		if (attachHandler.sendPropEnable) {
			attachHandler.sendPropEnable = false;
			propSelect = ProSelect.getMultStr(propData.getItemBase().getQuality(), attachHandler.getIndex, propData
					.getItemBase().getName());
			if(selectedChannel == 1){
				if (hasLaBa()) {
					updateCSinputLastStr(reqSendMessage());
					cleanInput();
				}else{
					showShop = true;
				}
			}else if(selectedChannel == 3 && HeroData.getInstance().guildName.equals("")){
				MessageManager.getInstance().addMessageItem(
						new MessageItem(Strings.format(R.string.chat_tip2, "")));
			}else{
				updateCSinputLastStr(reqSendMessage());
				cleanInput();
			}
		}
		
		CRelation.getInstance().doing();

		// 道具信息
		if (attachHandler.propInfoEnable) {
			attachHandler.propInfoEnable = false;
			if (attachHandler.propInfoOption == 0) {
				itemInfoBox = new ItemInfoBox(attachHandler.itemValue, this);
				itemInfoBox.init((byte) 0);
				show(new TipActivity(itemInfoBox, this));
			} else {
				MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip5)));
			}
		}
		// The parent keeps running its own frame logic beneath the chat panel.
		if (parent != null) {
			parent.doing();
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Touches count only while the panel is fully open. An open channel picker, stored-input
		// list or name input takes the input alone, in that order; otherwise the button layout,
		// the channel buttons and the list each get it.
		if (targetY == 0) {
			if (chanelSelect != null) {
				chanelSelect.pointerPressed(x, y);
			} else if (csInput != null) {
				csInput.pointerPressed(x, y);
			} else if (cNameInput != null) {
				cNameInput.pointerPressed(x, y);
			} else {
				btnLayout.pointerPressed(x, y);
				cBtnShow.pointerPressed(x, y);
				cListShow.pointerPressed(x, y);
			}
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (targetY == 0) {
			if (chanelSelect != null) {
				chanelSelect.pointerDragged(x, y);
			} else if (csInput != null) {
				csInput.pointerDragged(x, y);
			} else if (cNameInput != null) {
				cNameInput.pointerDragged(x, y);
			} else {
				btnLayout.pointerDragged(x, y);
				cBtnShow.pointerDragged(x, y);
				cListShow.pointerDragged(x, y);
			}
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (targetY == 0) {
			// 346 is the height of the panel background drawn in paint(), so a release below the
			// panel closes the room.
			if (y > 346) {
				close = true;
				if (editText != null) {
					editText.setVisible(false);
				}
				cleanControl();
			} else if (chanelSelect != null) {
				chanelSelect.pointerReleased(x, y);
			} else if (csInput != null) {
				csInput.pointerReleased(x, y);
			} else if (cNameInput != null) {
				cNameInput.pointerReleased(x, y);
			} else {
				btnLayout.pointerReleased(x, y);
				cBtnShow.pointerReleased(x, y);
				cListShow.pointerReleased(x, y);
			}
		}
	}

	@Override
	public void init() {
		// The single layout button, which is index 0 in drawLayoutItem and eventCallback, sized to
		// half the image height.
		btnLayout.addItem(10, 10, ImagesUtil.imgChatButton.getWidth(), ImagesUtil.imgChatButton.getHeight() / 2);
		// Starts fully above the screen so that doing() slides it in.
		targetY = -chatListStore.msg.getRect().h;
	}

	@Override
	public void paint(Graphics g) {
		// 底图
		if (parent != null) {
			parent.paint(g);
		}
		boxes.draw(g, (byte) 59, -10, targetY - 10, 806 + 14, 346);
		cListShow.draw(g);
		btnLayout.draw(g);
		cBtnShow.draw(g);

		if (cNameInput != null) {
			cNameInput.draw(g);
		}

		// Overlays are drawn last so they sit above the list and buttons.
		if (chanelSelect != null) {
			chanelSelect.draw(g);
		}
		if (csInput != null) {
			csInput.draw(g);
		}

	}
	
	/**
	 * Walks the child chain to the deepest activity shown on top of this room.
	 */
	private Activity getCurrView(){
		Activity act = this;
		while(act.getChild()!= null){
			act = act.getChild();
		}
		return act;
	}

	@Override
	public void destroy() {
		// Closes the tips and pickers opened over the room, deepest first, until this room is on
		// top again.
		while(getCurrView()!= this){
			getCurrView().destroy();
		}
		super.destroy();
		if (cBtnShow != null) {
			cBtnShow.destroy();
			cListShow.destroy();
			btnLayout.removeALl();
		}
		// Undoes what the constructor hid.
		GiftBag.getInstance().setVisible(true);
		TopMessage.getInstance().messageShow = true;
		cleanControl();
		if(editText != null){
			editText.destroy();
			editText = null;
		}
		boxes.destroyBoxImg30();
		instance = null;
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {
		// Dispatch is by sender; most overlays are destroyed and nulled when they report back, so
		// a null field means that overlay is closed.
		if (sender.equals(btnLayout)) {
			if (result.event == 0) {
				switch (result.value) {
				case 0:
					// Guarded so that a second tap during the slide-out does not restart it.
					if (!close) {
						close = true;
						if (editText != null) {
							editText.setVisible(false);
						}
						cleanControl();
					}
					break;
				}
			}
		} else if (sender.equals(cBtnShow)) {
			if (result.event == 0) {
				switch (result.value) {
				case 0:
					// Channel picker offering channels 2, 1, 5 and 3 in that order; its choice
					// comes back through the chanelSelect branch.
					chanelSelect = new ChanelSelect(2, 200 + 80);
					chanelSelect.addChannel((byte) 2);
					chanelSelect.addChannel((byte) 1);
					chanelSelect.addChannel((byte) 5);
					chanelSelect.addChannel((byte) 3);
					chanelSelect.init();
					chanelSelect.setEventCallback(this);
					break;
				case 1:
					proSelect = new ProSelect(this, (byte) 0);
					show(new TipActivity(proSelect, this));
					break;
				case 2:
					chatExpShow = new ChatExpShow();
					show(new TipActivity(chatExpShow, this));
					break;
				case 3:
					csInput = new CSInput(450, 20, (byte) 0);
					csInput.setEventCallback(this);
					break;
				// Send. The private channel needs a target name, so the role picker opens if there
				// is none, and channel 3 needs a guild; either failure stops here without sending.
				case 4:
					if(selectedChannel == 5 && cBtnShow.getDefName().equals("")){
						MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip6)));
						cRoleSelect = new CRoleSelect(new CommonListData((byte) 0));
						show(new TipActivity(cRoleSelect, this));
						break;
					}else if(selectedChannel == 3 && HeroData.getInstance().guildName.equals("")){
						MessageManager.getInstance().addMessageItem(
								new MessageItem(Strings.format(R.string.chat_tip2, "")));
						break;
					}
					// Records the private target in the recent roles list with id -1, since only
					// the name is known here.
					if(selectedChannel == 5){
						RecRoleLists.getInstance().addRole(new RecentRole(-1, cBtnShow.getDefName()));
					}
					// Plain text goes out at once; channel 1 needs the item that hasLaBa() looks
					// for, or else the shop prompt is queued. An attached item is only requested
					// here; doing() sends the message when the reply flag is set.
					if (propData == null) {
						if(selectedChannel == 1){
							if (hasLaBa()) {
								String temp = reqSendMessage();
								if(temp.equals("")){
									MessageManager.getInstance().addMessageItem(
											new MessageItem(Strings.format(R.string.chat_tip7)));
									break;
								}
								updateCSinputLastStr(temp);
								cleanInput();
							}else{
								showShop = true;
							}
						}else{
							updateCSinputLastStr(reqSendMessage());
							cleanInput();
						}
						
					} else {
						// Cleared before the request so that only the reply to this request
						// triggers the send in doing().
						attachHandler.sendPropEnable = false;
						attachHandler.reqSendProp(propData.isEquiped() ? (byte) 1 : 0,
								propData.getItemBase().getKey());
					}
					break;
				case 5:
					if (cNameInput == null) {
						cNameInput = new CNameInput("", 33 * 2, 33 * 2);
						cNameInput.setIEventCallback(this);
					}
					break;
				}
			} else if (result.event == 1) {
				propData = null;
				propSelect = "";
			}
		} else if (sender == proSelect) {
			if (result.event == 0) {
				propData = proSelect.getSelectItem();
				// The tag here uses the item key; doing() rebuilds it with the server's index
				// before sending.
				propSelect = ProSelect.getMultStr(propData.getItemBase().getQuality(), propData.getItemBase().getKey(),
						propData.getItemBase().getName());
				cBtnShow.setItemValue(propData);
			}
			editText.setVisible(true);
			proSelect.destroy();
			proSelect = null;
		} else if (sender.equals(chanelSelect)) {
			if (result.event == 0) {
				// Picking channel 3 without a guild is refused, and the return leaves the picker
				// open.
				if(result.value == 3 && !HeroData.getInstance().isHasSociaty()){
					MessageManager.getInstance().addMessageItem(new MessageItem(Strings.format(R.string.chat_tip2, "")));
					return;
				}
				selectedChannel = (byte) result.value;
				cBtnShow.updateChannel(selectedChannel);
				// Entering the private channel narrows the text box and asks for a name if none is
				// set; leaving it widens the box again. The showPrivate checks keep each shift
				// from being applied twice.
				if(selectedChannel == 5){
					if(!cBtnShow.showPrivate()){
						cBtnShow.setShowPrivate(true);
						setPrivateEditVisible(true);
						if (cBtnShow.getDefName().equals("") && cNameInput == null) {
							cNameInput = new CNameInput("", 33 * 2, 33 * 2);
							cNameInput.setIEventCallback(this);
						}
					}
				}else{
					if(cBtnShow.showPrivate()){
						cBtnShow.setShowPrivate(false);
						setPrivateEditVisible(false);
					}
				}
				// Channel 1 stays selected, but the shop prompt is queued when the item is
				// missing.
				if(selectedChannel == 1 && !hasLaBa()){
					showShop = true;
					chanelSelect.destroy();
					chanelSelect = null;
					return;
				}
			}
			chanelSelect.destroy();
			chanelSelect = null;
		} else if (sender.equals(csInput)) {
			if (result.event == 0) {
				// value indexes a stored message in input list 0, and an empty slot is rejected.
				// Otherwise the same channel checks as in case 4 apply, and the stored text is
				// sent directly with no item tag.
				if (InputMsgLists.getInstance().getMsgByIndex((byte) 0, result.value).equals("")) {
					MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip3)));
				} else {
					if(selectedChannel == 5 && cBtnShow.getDefName().equals("")){
						MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip6)));
						cRoleSelect = new CRoleSelect(new CommonListData((byte) 0));
						show(new TipActivity(cRoleSelect, this));
					}else if(selectedChannel == 3 && HeroData.getInstance().guildName.equals("")){
						MessageManager.getInstance()
								.addMessageItem(new MessageItem(Strings.format(R.string.chat_tip2, "")));
					}else if(selectedChannel == 1 && !hasLaBa()){
						showShop = true;
					}else{
						if(selectedChannel == 5){
							RecRoleLists.getInstance().addRole(new RecentRole(-1, cBtnShow.getDefName()));
						}
						StringBuffer sb = new StringBuffer();
						sb.append(InputMsgLists.getInstance().getMsgByIndex((byte) 0, result.value));
						ConnPool.getAttachHandler().reqSendMessage(selectedChannel, -1, cBtnShow.getDefName(),
								sb.toString(), "");
						// Stores what was sent in the last slot; see updateCSinputLastStr.
						updateCSinputLastStr(sb.toString());
						cleanInput();
					}
				}
			}
			csInput.destroy();
			csInput = null;
		} else if (sender.equals(cListShow)) {
			if (result.event == 0) {
				switch (result.value) {
				case 0:
					Message msg = chatListStore.msg.getChatSelectMsg();
					// Only messages from another player open the action menu: sender ids -1 and 0
					// and the hero's own id are skipped. The menu opens in the CRelation branch
					// once the relation reply arrives.
					if (msg != null && msg.getSenderId() != -1 && msg.getSenderId() != 0
							&& msg.getSenderId() != HeroData.getInstance().id) {
						if (cMsgHandle == null) {
							CRelation.getInstance().reqRelation(chatListStore.msg.getChatSelectMsg().getSenderId());
							CRelation.getInstance().setIEventCallback(this);
						}
					}
					break;
				case 1:
					Message message = chatListStore.msg.getChatSelectMsg();
					// Item details are requested only for messages carrying an item whose id and
					// key are both set; doing() handles the reply.
					if (message != null && message.getMultiText().getPropsId() != -1
							&& message.getMultiText().getPropsKey() != -1) {
						attachHandler.propInfoEnable = false;
						attachHandler.reqProInfo(message.getMultiText().getPropsKey());
					}
					break;
				}
			}
		} else if (sender.equals(chatExpShow)) {
			if (result.event == 0) {
				// Appends the chosen expression code to the typed text.
				String str = editText.getInputStr();
				str += ChatExpression.getExpStr(result.value);
				editText.setInputStr(str);
			}
			chatExpShow.destroy();
			chatExpShow = null;
		} else if (sender == shopBox) {
			shopBox.destroy();
			shopBox = null;
			if (editText != null) {
				editText.setVisible(true);
			}
			// Event 0 opens a purchase box for the first item of type 6, with one price row {0,
			// buy price}; event 1 drops back to channel 2.
			if (result.event == 0) {
				ItemValue itemValue = ItemSimple.getInstance().getItemsArrayByType(6).getByIndex(0);
				StoreItemVo storeItemVo = new StoreItemVo(itemValue);
				storeItemVo.prices = new int[1][2];
				storeItemVo.prices[0][0] = 0;
				storeItemVo.prices[0][1] = itemValue.getBuyPrice();
				buyItemBox = new BuyItemBox(storeItemVo, this);
				show(new TipActivity(buyItemBox, this));
			}else if(result.event == 1){
				selectedChannel = 2;
				cBtnShow.updateChannel(selectedChannel);
			}
		} else if (sender == cRoleSelect) {
			if (result.event == 0) {
				cBtnShow.updateDefaultName(cRoleSelect.selectName);
			}
			cRoleSelect.destroy();
			cRoleSelect = null;
		} else if (sender == cNameInput) {
			// Value 0 opens the role picker and value 1 takes the typed name; the name input
			// closes either way.
			if (result.event == 0) {
				switch (result.value) {
				case 0:
					cRoleSelect = new CRoleSelect(new CommonListData((byte) 0));
					show(new TipActivity(cRoleSelect, this));
				break;
				case 1:
					cBtnShow.updateDefaultName(cNameInput.getSelectName());
					break;
				}
			}
			cNameInput.destroy();
			cNameInput = null;
		} else if (sender == cMsgHandle) {
			if (result.event == 0) {
				switch (result.value) {
				case 1:
					// Switches to private chat addressed to the sender of the selected message.
					selectedChannel = 5;
					cBtnShow.updateChannel(selectedChannel);
					if (!cBtnShow.showPrivate()) {
						cBtnShow.setShowPrivate(true);
						setPrivateEditVisible(true);
					}
					cBtnShow.updateDefaultName(cMsgHandle.getSelectMsg().getSenderName());
					cMsgHandle.destroy();
					cMsgHandle = null;
					break;
				case 3:
					// The parent is read before this.destroy(), so the mail writer is shown on the
					// activity beneath the room.
					Activity act = getParent();
					this.destroy();
					act.show(new MWriteView(cMsgHandle.getSelectMsg().getSenderName(), ""));
					break;
				case 5:
					// Forwards a fixed event to the listener registered via setIEventCallback, but
					// only when the invite option is shown.
					if(CMsgHandle.showInvite && eventCallback != null){
						eventCallback.eventCallback(new EventResult(0, 0), this);
					}
					break;
				}
			} else if (result.event == 1) {
				cMsgHandle.destroy();
				cMsgHandle = null;
			}
		} else if (sender == CRelation.getInstance()) {
			// Relation reply for the selected message: opens the action menu and clears the
			// selection.
			cMsgHandle = new CMsgHandle(chatListStore.msg.getChatSelectMsg(), CRelation.getInstance().getCurRelation());
			show(new TipActivity(cMsgHandle, this));
			chatListStore.msg.setChatSelectMsg(null);
		} else if (sender == itemInfoBox) {
			itemInfoBox.destroy();
			itemInfoBox = null;
		}
	}

	/**
	 * Sends the filtered text with the item tag unless both are empty, in which case it shows a
	 * tip instead. It returns the text plus the bracketed part of the tag, which callers store as
	 * the last input; it returns this even when nothing was sent.
	 */
	private String reqSendMessage() {
		String str = handleIllegalChar();
		
		if (str.equals("") && propSelect.equals("")) {
			MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip7)));
		}else{
			ConnPool.getAttachHandler().reqSendMessage(selectedChannel, -1, cBtnShow.getDefName(), str, propSelect);
		}
		return str+getPropName(propSelect);
	}
	
	/**
	 * Returns the first bracketed segment with its brackets, so "ab[x]c" gives "[x]". With no '['
	 * it returns ""; a '[' with no ']' keeps everything from '[' to the end.
	 */
	private String getPropName(String str){
		StringBuffer sbBuffer = new StringBuffer();
		boolean startStore = false;
		for(int i=0;i<str.length();i++){
			if(!startStore){
				if(str.charAt(i) == '['){
					startStore = true;
					sbBuffer.append('[');
				}
			}else{
				if(str.charAt(i) == ']'){
					sbBuffer.append(']');
					break;
				}else{
					sbBuffer.append(str.charAt(i));
				}
			}
		}
		return sbBuffer.toString();
	}
	
	/**
	 * Resets the input after a send; on the private channel the target name is kept, so repeated
	 * messages go to the same player.
	 */
	private void cleanInput() {
		cBtnShow.setItemValue(null);
		cBtnShow.setExpression("");
		editText.setInputStr("");
		propSelect = "";
		propData = null;
		if(selectedChannel != 5){
			cBtnShow.updateDefaultName("");
		}
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
		switch (index) {
		case 0:
			if (!close) {
				ImagesUtil.drawChatBtn(g);
			}
			break;
		}
	}
	
	/**
	 * Outside listener, used only for the forwarding on cMsgHandle value 5.
	 */
	private IEventCallback eventCallback;
	
	public void setIEventCallback(IEventCallback eventCallback){
		this.eventCallback = eventCallback;
	}
	
	/**
	 * True when the bag holds at least one item whose base id matches the first item of type 6
	 * from ItemSimple; the type 6 lookup is repeated for each bag item.
	 */
	private boolean hasLaBa() {
		ItemsArray items = BagItems.getInstance().filter(new ICheckItemValue() {
			@Override
			public boolean checkItemValue(ItemValue iv) {
				if (iv.getItemBase().getId() == ItemSimple.getInstance().getItemsArrayByType(6).getByIndex(0)
						.getItemBase().getId()) {
					return true;
				}
				return false;
			}
		});
		if (items.getSize() == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void back() {
		if (chanelSelect != null) {
			chanelSelect.destroy();
			chanelSelect = null;
		} else if (csInput != null) {
			csInput.destroy();
			csInput = null;
		} else {
			close = true;
			if (editText != null) {
				editText.setVisible(false);
			}
			cleanControl();
		}
	}

	/**
	 * Closes the three inline overlays that capture pointer input; every close path calls this.
	 */
	private void cleanControl() {
		if (chanelSelect != null) {
			chanelSelect.destroy();
			chanelSelect = null;
		}
		if (csInput != null) {
			csInput.destroy();
			csInput = null;
		}
		if (cNameInput != null) {
			cNameInput.destroy();
			cNameInput = null;
		}
	}

	/**
	 * For the private channel the box moves 90 px right and narrows by 90; leaving it reverses
	 * this. Typed text is carried into the rebuilt box. A box not made yet is made by doing() for
	 * the channel then selected.
	 */
	private void setPrivateEditVisible(boolean visible) {
		int x, w;
		if (editText == null) {
			return;
		}
		String str = editText.getInputStr();
		if (visible) {
			x = editText.rect.x + 90;
			w = editText.rect.w - 90;
			if (editText != null) {
				editText.destroy();
				editText = null;
			}
			createEdit(str, x, w);
		} else {
			x = editText.rect.x - 90;
			w = editText.rect.w + 90;
			if (editText != null) {
				editText.destroy();
				editText = null;
			}
			createEdit(str, x, w);
		}
	}

	/**
	 * Builds the single-line box at a fixed y of 286 and height of 25, with a dark background,
	 * white text and a hint string.
	 */
	private void createEdit(String str, int x, int w) {
		editText = new EditTextShow(str, new Rectangle(x, 286, w, 25), 50);
		editText.setBackGroundColor(0XFF001727);
		editText.setTextColor(0XFFFFFFFF);
		editText.setSingleLine();
		editText.setHintStr(Strings.getString(R.string.chat_tip8), 0XFF578FC2);
	}
	
	/**
	 * Overwrites the last entry of input list 0 with the sent text, both locally and through a
	 * request keyed by that index cast to a byte.
	 */
	private void updateCSinputLastStr(String str){
		InputMsgLists.getInstance().updateMsgByIndex(
				(byte) 0,
				InputMsgLists.getInstance().getlistSize((byte) 0) - 1, str);
		InputMsgLists.getInstance().reqSetShortInputStr((byte) 0,
				(byte)(InputMsgLists.getInstance().getlistSize((byte) 0) - 1), str);
	}
	
	@Override
	public void resume(){
		super.resume();
		if(csInput != null){
			csInput.resume();
		}
		editText.resume();
		if(cNameInput != null){
			cNameInput.resume();
		}
	}
	
	/**
	 * Returns the typed text with every entry of illegalStrs removed; the indexOf check only skips
	 * the regex call when a character is absent.
	 */
	private String handleIllegalChar(){
		String str = editText.getInputStr();
		for (int i = 0; i < illegalStrs.length; i++) {
			if (str.indexOf(illegalStrs[i]) != -1) {
				str = str.replaceAll(illegalStrs[i], "");
			}
		}
		return str;
	}
	
}
