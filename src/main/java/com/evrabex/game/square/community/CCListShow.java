/*
 * Shows one paged list of players in a scrollable row list, for the list kind given by the state
 * byte, with a search field and one toggle button. The req* methods clear a readiness flag on the
 * shared RoleHandler and show a waiting indicator. doing() polls those flags every frame, merges
 * the latest page from roleHandler.peopleVoList into the local peopleList, and tells RectList the
 * new row count. RectList calls back into drawLine to paint rows, eventCallback for selection, and
 * downloadMoreList to fetch the next page. The search button switches between search results and
 * the normal list, and the chosen row is read through getSelectPelople.
 */
package com.evrabex.game.square.community;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.citysuqare.PeopleVo;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.list.IListDownloadMore;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CCListShow extends Control implements IListDrawLine,IEventCallback,IAbsoluteLayoutItem,IListDownloadMore{
	private Image c_list_bg;	
	private Image c_sex;
	private Image btn_s_2t_y;
	private Image c_text6;
	private Image c_text7;

	private ButtonLayout btnLayout;
	private RectList rectList;
	/**
	 * Row in peopleList that is highlighted and returned by getSelectPelople; it starts at 0 and
	 * is reset to 0 after a search.
	 */
	private int pressIndex;
	private EditTextShow editText;
	private RoleHandler roleHandler;
	
	/**
	 * List kind: 1 all roles, 2 friends, 3 black list, 4 sociaty list, 5 nearby players. reqList
	 * and downloadMoreList pick the request from it, and drawLine and specialDraw change their
	 * drawing for 1 and 5.
	 */
	private byte cState;
	
	Boxes boxes;
	
	/**
	 * Clears both the handler's accumulated list and the local copy, so doing() later copies rows
	 * starting from an empty list; it runs before every fresh request or search.
	 */
	public void reqInit(){
		roleHandler.peopleVoList.clear();
		peopleList.clear();
		tipStr="";
	}
	/**
	 * Each req* clears the matching flag before sending, so doing() handles only the response that
	 * sets it again, and cancels the waiting indicator there.
	 */
	private void reqAllRoleList(int pageIndex){
		roleHandler.allRoleEnable=false;
		roleHandler.reqAllRoleList(pageIndex, (byte)0);
		WaitingShow.show();
	}
	private void reqFriendsList(int pageIndex){
		roleHandler.friendsListEnable=false;
		roleHandler.reqFriendsList(pageIndex);
		WaitingShow.show();
	}
	private void reqBlackList(int pageIndex){
		roleHandler.blackLlistEnable=	false;
		roleHandler.reqBlackList(pageIndex);
		WaitingShow.show();
	}
	private void reqSociatyList(int pageIndex){
		roleHandler.selfSociatyListEnable=false;
		roleHandler.reqSelfScoiatyList(pageIndex);
		WaitingShow.show();
	}
	private void reqNearbyList(){
		roleHandler.nearbyPlayersEnable=false;
		roleHandler.reqNearbyPlayers((byte)0);
		WaitingShow.show();
	}

	public CCListShow(byte state){
		this.cState=state;
		
		// Images are loaded before init, because init sizes the button from btn_s_2t_y.
		c_list_bg=ImagesUtil.createImage(R.drawable.c_list_bg);
		c_sex=ImagesUtil.createImage(R.drawable.c_sex);
		btn_s_2t_y=ImagesUtil.createImage(R.drawable.btn_s_2t_y);
		c_text6=ImagesUtil.createImage(R.drawable.c_text6);
		c_text7=ImagesUtil.createImage(R.drawable.c_text7);

		roleHandler = ConnPool.getRoleHandler();
		// peopleList must exist before reqInit below clears it.
		peopleList=new ArrayList<PeopleVo>();
		
		btnLayout = new ButtonLayout(null, this);
		btnLayout.setDrawRect(0, 0, 800, 480);
		btnLayout.setIEventCallback(this);
		
		rectList=new RectList(88, 70, 260, 293, 0, 45);
		rectList.setListDrawLine(this);
		rectList.setEventCallback(this);
		rectList.setListDownloadMore(this);
		
		boxes = new Boxes();
		boxes.loadBoxImg21();
		reqInit();
		init(state);
		// Starts the one-second delay that doing() waits before it builds the edit field.
		showTime=System.currentTimeMillis();
	}
	
	private void init(byte state){
		// Button id 0 is half the image height because the image holds two stacked frames, and
		// drawLayoutItem picks one by focus.
		btnLayout.addItem(300, 376, btn_s_2t_y.getWidth(), btn_s_2t_y.getHeight()/2);
		reqList(state);
	}
	/**
	 * A state outside 1 to 5 sends no request, so the list stays empty.
	 */
	private void reqList(byte state){
		switch (state) {
		case 1:
			reqAllRoleList(1);
			break;
		case 2:
			reqFriendsList(1);
			break;
		case 3:
			reqBlackList(1);
			break;
		case 4:
			reqSociatyList(1);
			break;
		case 5:
			reqNearbyList();
			break;
		}
	}
	
	private ArrayList<PeopleVo> peopleList;
	private String tipStr;
	private long showTime;

			private boolean stateSearch;//搜索状态中
	@Override
	public void doing() {
		// The edit field is created lazily, only once more than 1000 ms have passed since
		// showTime. After destroyEdit and reCreateEdit this rebuilds it.
		if (editText==null&&System.currentTimeMillis()-showTime>1000) {
			editText = new EditTextShow("", new Rectangle(130, 379, 160, 22),10);
			editText.setHintStr(Strings.getString(R.string.login_create_tip), 0);
			editText.setBackGroundColor(0x1A568C);
		}
		if (roleHandler.friendsListEnable) {
			WaitingShow.cancel();
			roleHandler.friendsListEnable = false;

			if (roleHandler.friendsListOption == 0) {
				// The handler list holds every page loaded so far, and count is the size of the
				// newest page, so the new rows are the last count entries. For example, size 25
				// and count 5 give index 20, so rows 20 to 24 are copied.
				int index=roleHandler.peopleVoList.size()-roleHandler.count;
				for (int i = 0; i < roleHandler.count; i++) {
					peopleList.add(roleHandler.peopleVoList.get(index+i));
				}
				// The parent is notified only for the first page, so later pages do not fire the
				// event again.
				if (roleHandler.pageIndex==1&&eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				rectList.resumeCount(peopleList.size());
				rectList.downloadFinish();
			} else if (roleHandler.friendsListOption == 1) {
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				// A failed response puts its message into tipStr, which draw shows over the list.
				tipStr=roleHandler.friendsListError;
			}
		}
		if (roleHandler.blackLlistEnable) {
			WaitingShow.cancel();
			roleHandler.blackLlistEnable = false;
			if (roleHandler.blackListOption == 0) {
				int index=roleHandler.peopleVoList.size()-roleHandler.count;
				for (int i = 0; i < roleHandler.count; i++) {
					peopleList.add(roleHandler.peopleVoList.get(index+i));
				}
				if (roleHandler.pageIndex==1&&eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				rectList.resumeCount(peopleList.size());
				rectList.downloadFinish();

			} else if (roleHandler.blackListOption == 1) {
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
			}
		}
		
		if (roleHandler.selfSociatyListEnable) {
			WaitingShow.cancel();
			roleHandler.selfSociatyListEnable = false;
			if (roleHandler.selfSociatyListOption == 0) {
				
				
				int index=roleHandler.peopleVoList.size()-roleHandler.count;
				for (int i = 0; i < roleHandler.count; i++) {
					peopleList.add(roleHandler.peopleVoList.get(index+i));
				}
				if (roleHandler.pageIndex==1&&eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);	
				}
				rectList.resumeCount(peopleList.size());
				rectList.downloadFinish();
			} else if (roleHandler.selfSociatyListOption == 1) {
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				tipStr=roleHandler.selfSociatyListString;
			}
		} 
		
		if (roleHandler.allRoleEnable) {
			WaitingShow.cancel();
			roleHandler.allRoleEnable = false;
			if (roleHandler.allRoleOption == 0) {
				int index=roleHandler.peopleVoList.size()-roleHandler.count;
				for (int i = 0; i < roleHandler.count; i++) {
					peopleList.add(roleHandler.peopleVoList.get(index+i));
				}
				if (roleHandler.pageIndex==1&&eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);	
				}
				rectList.resumeCount(peopleList.size());
				rectList.downloadFinish();
			} else if (roleHandler.allRoleOption == 1) {
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				tipStr=roleHandler.allRoleStr;
			}
		} 
		if(roleHandler.nearbyPlayersEnable){
			WaitingShow.cancel();
			roleHandler.nearbyPlayersEnable=false;
			if (roleHandler.nearbyPlayersOption==0) {
				// Nearby players come in a single unpaged response, so rows are copied from index
				// 0 and the parent is notified every time.
				for (int i = 0; i < roleHandler.count; i++) {
					peopleList.add(roleHandler.peopleVoList.get(i));
				}
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0), this);
				}
				rectList.resumeCount(peopleList.size());
				rectList.downloadFinish();
			}else if (roleHandler.nearbyPlayersOption==1) {
				tipStr=roleHandler.allRoleStr;
			}
			
		}
		if(roleHandler.searchRoleEnable){
			WaitingShow.cancel();	
			roleHandler.searchRoleEnable=false;
			if (roleHandler.searchRoleOption==0) {
				// The search path copies the whole handler list, which eventCallback cleared
				// before sending the search. Removing the download-more listener stops paging
				// while search results are shown.
				if (roleHandler.peopleVoList.size()!=0) {
					for (int i = 0; i < roleHandler.peopleVoList.size(); i++) {
						peopleList.add(roleHandler.peopleVoList.get(i));
					}
					rectList.resumeCount(peopleList.size());
					rectList.setListDownloadMore(null);
				}else {
					// An empty search result shows a text tip instead of rows.
					tipStr=Strings.getString(R.string.square_tip7);
				}
				pressIndex=0;
				if (eventCallback!=null) {
					eventCallback.eventCallback(new EventResult(0,0), this);
				}
			}
		}
		// Runs the list's own per-frame update after this frame's responses have been merged.
		rectList.doing();
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		// The press goes to the list, then the button layout, then the edit field if it exists
		// yet. Drags are not sent to the edit field.
		rectList.pointerPressed(x, y);
		btnLayout.pointerPressed(x, y);
		if (editText!=null) {
			editText.pointerPressed(x, y);
		}
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		rectList.pointerDragged(x, y);
		btnLayout.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		rectList.pointerReleased(x, y);
		btnLayout.pointerReleased(x, y);
		if (editText!=null) {
			editText.pointerReleased(x, y);
		}
	}

	@Override
	public void draw(Graphics g) {
		// Draw order is box background, rows, button, then the tip text on top.
		boxes.draw(g,(byte)46,83, 65, 292, 308);
		rectList.draw(g);
		btnLayout.draw(g);
		HighGraphics.drawString(g, tipStr, 100, 80, 0);
	}

	@Override
	public void destroy() {
		c_list_bg.recycle();
		c_list_bg=null;
		c_sex.recycle();
		c_sex=null;
		btn_s_2t_y.recycle();
		btn_s_2t_y=null;
		c_text6.recycle();
		c_text6=null;
		c_text7.recycle();
		c_text7=null;
		peopleList.clear();
		btnLayout.removeALl();
		// Also clears the handler's shared list, so the next screen that uses it starts empty.
		roleHandler.peopleVoList.clear();
		if (editText!=null) {
			editText.destroy();
			editText=null;
		}
		rectList.destroy();
		boxes.destroyBoxImg21();
	}
	
	@Override
	public void drawLine(Graphics g, int index, int linex, int liney,
			boolean isClicked) {
		// Rows past the end of peopleList draw nothing. Each row is drawn in three slices from
		// c_list_bg: a left cap, a middle stretched to w minus both caps, and a right cap. The
		// pressed row uses the 43-pixel source at y 1 with 15-pixel caps. Other rows use the
		// 35-pixel source at y 49 with 12-pixel caps, drawn 5 pixels lower.
		int w=rectList.getRectArea().w;
		if (index<peopleList.size()) {
			if (pressIndex==index) {
				// Except in list kind 1, offline players are drawn with the gray paint.
				if (cState!=1) {
					if (peopleList.get(index).online) {
						HighGraphics.drawImage(g, c_list_bg, linex, liney+1, 1,1,15,43);
						HighGraphics.drawFillImage(g, c_list_bg, linex+15, liney+1, w-30, 43, 17, 1,15,43);
						HighGraphics.drawImage(g, c_list_bg, linex+w-15, liney+1, 33,1,15,43);
					}else {
						HighGraphics.drawImage(g, c_list_bg, linex, liney+1, 1,1,15,43,UIUtil.getGrayPaint());
						HighGraphics.drawFillImage(g, c_list_bg, linex+15, liney+1, w-30, 43, 17, 1,15,43,UIUtil.getGrayPaint());
						HighGraphics.drawImage(g, c_list_bg, linex+w-15, liney+1, 33,1,15,43,UIUtil.getGrayPaint());
					}
				}else {
					HighGraphics.drawImage(g, c_list_bg, linex, liney+1, 1,1,15,43);
					HighGraphics.drawFillImage(g, c_list_bg, linex+15, liney+1, w-30, 43, 17, 1,15,43);
					HighGraphics.drawImage(g, c_list_bg, linex+w-15, liney+1, 33,1,15,43);
				}
			}else {
				if (cState!=1) {
					if (peopleList.get(index).online) {
						HighGraphics.drawImage(g, c_list_bg, linex, liney+5, 4,49,12,35);
						HighGraphics.drawFillImage(g, c_list_bg, linex+12, liney+5, w-24, 35, 17, 49,15,35);
						HighGraphics.drawImage(g, c_list_bg, linex+w-12, liney+5, 33,49,12,35);
					}else {
						HighGraphics.drawImage(g, c_list_bg, linex, liney+5, 4,49,12,35,UIUtil.getGrayPaint());
						HighGraphics.drawFillImage(g, c_list_bg, linex+12, liney+5, w-24, 35, 17, 49,15,35,UIUtil.getGrayPaint());
						HighGraphics.drawImage(g, c_list_bg, linex+w-12, liney+5, 33,49,12,35,UIUtil.getGrayPaint());
					}
				}else {
					HighGraphics.drawImage(g, c_list_bg, linex, liney+5, 4,49,12,35);
					HighGraphics.drawFillImage(g, c_list_bg, linex+12, liney+5, w-24, 35, 17, 49,15,35);
					HighGraphics.drawImage(g, c_list_bg, linex+w-12, liney+5, 33,49,12,35);
				}
			}
			
			specialDraw(peopleList.get(index), linex, liney, g,pressIndex==index);
		}
	}
	/**
	 * The name and the second column are centred vertically with (lineHeight - fontHeight) / 2.
	 * For example, a line height of 45 and a font height of 21 give a y offset of 12. The player's
	 * own hero is always yellow. Any other player is white when highlighted and dark when not.
	 */
	private void specialDraw(PeopleVo friendVo,int x,int y,Graphics g,boolean helight){
		ImagesUtil.drawRoleLevel(g, friendVo.level, x+24, y+10);
		g.setFont(SimpleUtil.SSMALL_FONT);
		if (friendVo.name.equals(HeroData.getInstance().name)) {
			HighGraphics.drawString(g, friendVo.name, x+100, y+(rectList.getLineHeight()-SimpleUtil.SSMALL_FONT_HEIGHT)/2, Graphics.HCENTER, 0xffff00);	
			// Nearby players (state 5) show distance in the second column; other lists show
			// location.
			HighGraphics.drawString(g, cState==5?friendVo.distance:friendVo.location, x+188, y+(rectList.getLineHeight()-SimpleUtil.SSMALL_FONT_HEIGHT)/2, Graphics.HCENTER, 0xffff00);	
		}else {
			HighGraphics.drawString(g, friendVo.name, x+100, y+(rectList.getLineHeight()-SimpleUtil.SSMALL_FONT_HEIGHT)/2, Graphics.HCENTER, helight?0xffffff:0x1f1450);	
			HighGraphics.drawString(g, cState==5?friendVo.distance:friendVo.location, x+188, y+(rectList.getLineHeight()-SimpleUtil.SSMALL_FONT_HEIGHT)/2, Graphics.HCENTER,  helight?0xffffff:0x1f1450);	
		}
		g.setFont(SimpleUtil.SMALL_FONT);
		// c_sex holds two icons side by side: gender 1 takes the right half, and any other value
		// takes the left half.
		HighGraphics.drawImage(g, c_sex, x+225, y+rectList.getLineHeight()/2,(friendVo.gender==1?c_sex.getWidth()/2:0),0,c_sex.getWidth()/2,c_sex.getHeight(),Graphics.VCENTER);	
		
	}
	@Override
	public void eventCallback(EventResult result, Object sender) {
		if (sender.equals(rectList)) {
			// A list event 0 with a real selection stores the row and tells the parent.
			if (result.event==0&& rectList.getSelectedIndex()!=-1) {
					pressIndex=rectList.getSelectedIndex();
					if (eventCallback!=null) {
						eventCallback.eventCallback(new EventResult(0), this);
					}
			}
		} else if (sender.equals(btnLayout)) {
			if (result.event==0) {
				switch (result.value) {
				case 0:
					// When not searching, a non-empty input clears the lists, sends the search for
					// this list kind, empties the field and enters search state. An empty input
					// only shows a message. When searching, the same button restores paging and
					// requests page 1 of the normal list again.
					if (!stateSearch) {
						if(editText!=null&&!editText.getInputStr().equals("")){
							reqInit();					//先清空
							roleHandler.reqSearchRole(cState,editText.getInputStr());					//请求搜索信息
							editText.setInputStr("");
							stateSearch=true;
						}else {
							MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.login_create_tip)));
						}
					} else {
						stateSearch=false;
						rectList.setListDownloadMore(this);
						reqInit();
						reqList(cState);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	public void setEventCallback(IEventCallback eventCallback) {
		this.eventCallback=eventCallback;
	}
	public PeopleVo getSelectPelople(){
		// Returns null when the list is empty or the stored index is out of range.
		return pressIndex!=-1&&pressIndex<peopleList.size()?peopleList.get(pressIndex):null;
	}
	@Override
	public void drawLayoutItem(Graphics g, int id, int x, int y, int w, int h,
			boolean isFocus) {
		switch (id) {
		case 0:
			// When focused, the source y moves down by h to take the pressed frame.
			HighGraphics.drawImage(g, btn_s_2t_y, x, y, 0, isFocus?h:0, w, h);
			if(!stateSearch){
				HighGraphics.drawImage(g, c_text6, w/2+x, h/2+y, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				// In search state, c_text7 is drawn from one of its two stacked halves, chosen by
				// focus.
				HighGraphics.drawImage(g, c_text7, x+w/2, y+h/2, 0,isFocus?c_text7.getHeight()/2:0,c_text7.getWidth(), c_text7.getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void downloadFinish() {
		
	}
	
	@Override
	public void downloadMoreList() {
		// The next page is requested only while pageIndex is below sumPage on the shared handler.
		// Nearby players (5) and any other state never page.
		switch (cState) {
		case 1:
			if (roleHandler.pageIndex < roleHandler.sumPage) {// 若有下一页
				reqAllRoleList(roleHandler.pageIndex+1);
			}
			break;
		case 2:
			if (roleHandler.pageIndex < roleHandler.sumPage) {// 若有下一页
				reqFriendsList(roleHandler.pageIndex+1);
			}
			break;	
		case 3:
			if (roleHandler.pageIndex < roleHandler.sumPage) {// 若有下一页
				reqBlackList(roleHandler.pageIndex+1);
			}
			break;	
		case 4:
			if (roleHandler.pageIndex < roleHandler.sumPage) {// 若有下一页
				reqSociatyList(roleHandler.pageIndex+1);
			}
			break;
		default:
			break;
		}
		
	}
	/** 覆盖外层 */
	@Override
	public void setVisible(boolean visible) {
		// This only shows or hides the edit field and does not call super.setVisible.
		if(editText!=null){
			editText.setVisible(visible);
		}
	}
	/**
	 * 注销editText
	 */
	public void destroyEdit(){
		if (editText!=null) {
			editText.destroy();
			editText=null;
		} 
	}
	/**
	 * 重新创建editText
	 */
	public void reCreateEdit(){
		// This only restarts the timer. doing() builds a new field once editText is null and a
		// second has passed, so destroyEdit must come first.
		showTime=System.currentTimeMillis();
	}
	/** 继续 */
	public void resume(){
		// Only forwards to the edit field, and does nothing before the field exists.
		if(editText!=null){
			editText.resume();
		}
	}
}
