/*
 * Presents a dialog for choosing a dungeon from land index 0, a difficulty and a stage, then
 * passes the choice to DuplicateController. A ScrollGrid lists the dungeons. One ButtonLayout
 * holds four difficulty buttons plus a confirm button as items 0 to 4. A second ButtonLayout holds
 * four stage buttons. All three controls report to eventCallback, which updates selectDup, dupDif
 * and selectPass, and the draw code reads those same fields to highlight the current choice and
 * grey out locked entries. Difficulty values run from 1 while button indices run from 0. The
 * newhand guide also calls eventCallback, and destroy recycles the images and box resources the
 * constructor loaded.
 */
package com.evrabex.game.duplicate.popbox;

import com.evrabex.adapter.Debug;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.duplicate.MainlandDatas;
import com.evrabex.data.duplicate.array.DupArray;
import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.data.duplicate.data.PassData;
import com.evrabex.data.newhand.FristGuide;
import com.evrabex.game.duplicate.DuplicateController;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.net.ConnPool;
import com.evrabex.region.Region;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.grid.IGridDraw;
import com.evrabex.window.control.list.ScrollGrid;
import com.evrabex.window.control.popbox.MessageBox;
import com.evrabex.window.control.popbox.PopBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DuplicateSelect extends PopBox implements IGridDraw, IEventCallback, IAbsoluteLayoutItem {

	private MessageBox mb;
	private Image imgDupSel;
	private Image imgDupIn;
	private Image imgDupListBg;	 
	private Image imgDupDfSelText;
	private Image imgDupNew;
	private Image imgBtnBg;
	private Image imgDupSelIcos;
	private Image imgDupSelTitle;
	private Image imgDupSelTitleBg;
	private Image imgDupPassNum;//关卡编号
	private Image imgDupPassText;//关卡文字
	/**
	 * Read once at construction, so the grid size and the dungeon lookups always use the first
	 * land's list.
	 */
	private DupArray dupArray=MainlandDatas.getInstance().getLandData(0).dupArray;
	private DuplicateData selectDup;
	private PassData selectPass;
	private ScrollGrid dupList;
	private ButtonLayout btnLayout;//难度按钮
	private ButtonLayout passSelLayout;//章节按钮
	private byte dupDif;
	
	/**
	 * 附带一条提示消息
	 */
	public DuplicateSelect(DuplicateData selDup,PassData selPd,byte dif,String tip){
		// The tip is queued only after the full setup, so it comes after any default-selection
		// message added by init.
		this(selDup,selPd,dif);
		MessageManager.getInstance().addMessageItem(new MessageItem(tip));
	}
	
	/**
	 * 没有选中副本则默认选中第一个
	 */
	public DuplicateSelect(DuplicateData selDup,PassData selPd,byte dif){
		selectDup=selDup;
		selectPass=selPd;
		dupDif=dif;
		imgDupListBg=ImagesUtil.createImage(R.drawable.dup_sel_list_bg);
		imgDupNew=ImagesUtil.createImage(R.drawable.dup_new);
		imgBtnBg=ImagesUtil.createImage(R.drawable.btn_2t_green);
		imgDupSel=ImagesUtil.createImage(R.drawable.dup_sel_a);
		imgDupDfSelText=ImagesUtil.createImage(R.drawable.dup_sel_text);
		imgDupIn=ImagesUtil.createImage(R.drawable.btn_text_ok_cancel);
		imgDupSelIcos=ImagesUtil.createImage(R.drawable.dup_select_icos);
		imgDupSelTitleBg=ImagesUtil.createImage(R.drawable.dup_sel_top);
		imgDupSelTitle=ImagesUtil.createImage(R.drawable.dup_select);
		imgDupPassNum=ImagesUtil.createImage(R.drawable.dup_pass_num);
		imgDupPassText=ImagesUtil.createImage(R.drawable.dup_pass_text);
		
		boxes.loadBoxPop2();
		boxes.loadBoxQ4();
		// init is called explicitly here and dereferences selectDup.id, so selDup must not be
		// null.
		init();
		// Registers this popup with the guide, so guide step events arrive in eventCallback.
		NewhandGuide.getInstance().setEventCallback(this);
	}

	@Override
	protected void init() {
		rectW=464;
		rectH=372;
		// Centres the box on the point (400,240): 400-232 gives x=168 and 240-186 gives y=54.
		rectX=400-rectW/2;
		rectY=240-rectH/2;
		initBtn();
		
		// An id below 1 counts as no selection, and dungeon 0 is tried. If that dungeon is locked,
		// only its lock message is added and the given selectDup stays in place.
		if(selectDup.id<1){//没有选中副本则默认选中第一个
			MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.room_dup_select)));
			initSelectDup(0);
		}
	}

	protected void initBtn() {
		// Has one cell per dungeon in dupArray, and the count is fixed once the grid is built.
		dupList=new ScrollGrid(rectX+19, rectY+39, 417, 122, dupArray.getSize(), 60, 3, false);
		dupList.setEventCallback(this);
		dupList.setGridDraw(this);
		
		btnLayout=new ButtonLayout(null, this);
		btnLayout.setDrawRect(rectX, rectY, rectW, rectH);
		btnLayout.setIEventCallback(this);
		
		passSelLayout=new ButtonLayout(null, new IAbsoluteLayoutItem() {
			@Override
			public void drawLayoutItem(Graphics g, int index, int x, int y,
					int w, int h, boolean isPressed) {
				// Stage slots at or beyond the dungeon's passSize draw nothing, so a dungeon with
				// fewer than four stages leaves empty slots.
				if(selectDup==null || selectPass==null || index>=selectDup.passSize){
					return;
				}
				PassData pd=selectDup.passArray.getPassData(index);
				// A slot looks selected when it holds the current stage or is being pressed, and
				// the source offset then moves from 0 to 35. Stages locked at the current
				// difficulty are drawn with the gray paint.
				boolean sel = pd.id==selectPass.id || isPressed;
				HighGraphics.drawImage(g, imgDupSel, x+w/2, y+h/2, 0, (sel ? 35 : 0), w, h, Graphics.HCENTER|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
				//绘制图片的文字   ---   关卡文字
				if(Region.isEn()){
					HighGraphics.drawImage(g, imgDupPassText, x+46, y+h/2, 0, (sel ? 42 : 0),
							40, 21, Graphics.RIGHT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
					// The English number strip has glyphs of uneven width, so each of indices 0 to
					// 3 has its own source x and width (0/28, 29/27, 56/36, 92/31). Any other
					// index draws no number.
					switch (index){//关卡编号
					case 0:
						HighGraphics.drawImage(g, imgDupPassNum, x+46, y+1+h/2, 1, (sel ? 40 : 0),
								28, 18, Graphics.LEFT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
						break;
					case 1:
						HighGraphics.drawImage(g, imgDupPassNum, x+46, y+1+h/2, 29, (sel ? 40 : 0),
								27, 18, Graphics.LEFT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
						break;
					case 2:
						HighGraphics.drawImage(g, imgDupPassNum, x+46, y+2+h/2, 56, (sel ? 40 : 0),
								36, 18, Graphics.LEFT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
						break;
					case 3:
						HighGraphics.drawImage(g, imgDupPassNum, x+46, y+2+h/2, 92, (sel ? 40 : 0),
								31, 18, Graphics.LEFT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
						break;
					default:
						break;
					}
				}else{
					// Other regions use evenly spaced 22-pixel number glyphs chosen by index*22.
					// For example, stage index 2 reads from x=44.
					HighGraphics.drawImage(g, imgDupPassText, x+56, y+h/2, 0, (sel ? 42 : 0),
							40, 21, Graphics.RIGHT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
					//关卡编号
					HighGraphics.drawImage(g, imgDupPassNum, x+53, y+h/2, index*22, (sel ? 39 : 0),
							22, 19, Graphics.LEFT|Graphics.VCENTER,(pd.unlock[dupDif]?null:UIUtil.getGrayPaint()));
				}
			}
		});
		passSelLayout.setDrawRect(rectX, rectY, rectW, rectH);
		passSelLayout.setIEventCallback(this);
		
		// The difficulty and stage rows each have four 89x35 buttons spaced 95 apart, at x 54,
		// 149, 244 and 339. The difficulty row sits at y 275 and the stage row at y 205.
		for(int i=0;i<4;i++){
			btnLayout.addItem(54+i*95, 275, 89, 35);
		}
		for(int i=0;i<4;i++){
			passSelLayout.addItem(54+i*95, 205, 89, 35);
		}
		// Added last, so it becomes item 4 of btnLayout, which eventCallback treats as confirm. It
		// is centred horizontally at 232-41=191 and placed 53 pixels above the bottom edge.
		btnLayout.addItem(rectW/2-41, rectH-53, 82, 43);
	}

	@Override
	public void draw(Graphics g) {
		// The popup background is drawn first, and the list and both button rows go on top of it.
		super.draw(g);
		dupList.draw(g);
		passSelLayout.draw(g);
		btnLayout.draw(g);
	}

	@Override
	public void doing() {
		dupList.doing();		
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		// Each pointer event goes to all three controls before the base popup sees it.
		dupList.pointerPressed(x, y);
		passSelLayout.pointerPressed(x, y);
		btnLayout.pointerPressed(x, y);
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		dupList.pointerReleased(x, y);
		passSelLayout.pointerReleased(x, y);
		btnLayout.pointerReleased(x, y);
		super.pointerReleased(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		dupList.pointerDragged(x, y);
		passSelLayout.pointerDragged(x, y);
		btnLayout.pointerDragged(x, y);
		super.pointerDragged(x, y);
	}

	@Override
	public void drawLayoutItem(Graphics g, int index, int x, int y, int w,
			int h, boolean isPressed) {
		if(selectDup==null){
			return;
		}
		// Index i stands for difficulty i+1, so the button shows selected when dupDif equals i+1
		// and unlocked when unlockMaxDif is greater than i. For example, with unlockMaxDif 2 only
		// the first two buttons are in full colour.
		if(index<4){
			boolean sel=dupDif==index+1 || isPressed;
			boolean unlock = selectDup.unlockMaxDif>index;
			//绘制图片的按钮背景
			HighGraphics.drawImage(g, imgDupSel, x+w/2, y+h/2, 0, (sel ? 35 : 0),
					w, h, Graphics.HCENTER|Graphics.VCENTER,(unlock?null:UIUtil.getGrayPaint()));
			//绘制图片的文字   ---  难度
			if(Region.isEn()){
				HighGraphics.drawImage(g, imgDupDfSelText, x+w/2, y+h/2, index*57, (sel ? 21 : 0),
						57, 20, Graphics.HCENTER|Graphics.VCENTER,(unlock?null:UIUtil.getGrayPaint()));
			}else{
				HighGraphics.drawImage(g, imgDupDfSelText, x+w/2, y+h/2, index*73, (sel ? 21 : 0),
						73, 20, Graphics.HCENTER|Graphics.VCENTER,(unlock?null:UIUtil.getGrayPaint()));
			}
		}else{
			// Index 4 is the confirm button, and the guide pointer is drawn 35 pixels above it
			// when guide 3 is showing. The button is greyed while the selected dungeon is locked.
			if(FristGuide.getInstance().isShow(3)){
				FristGuide.getInstance().draw(g, w/2+x, y-35);
			}
			//绘制图片的按钮背景
			HighGraphics.drawImage(g, imgBtnBg, x+w/2, y+h/2, 0, (isPressed ? imgBtnBg.getHeight()/2 : 0),
					imgBtnBg.getWidth(), imgBtnBg.getHeight()/2, Graphics.HCENTER|Graphics.VCENTER,(selectDup.unlock?null:UIUtil.getGrayPaint()));
			//绘制图片的文字确定
			HighGraphics.drawImage(g, imgDupIn, x+w/2, y+h/2, 0, (isPressed ? 26 : 0),
					56, 26, Graphics.HCENTER|Graphics.VCENTER,(selectDup.unlock?null:UIUtil.getGrayPaint()));
		}
	}

	@Override
	protected void drawBackground(Graphics g) {
		super.drawBackground(g);
		// The popup frame goes down first, then the list panel, then the difficulty and stage
		// panels. Each panel has a title strip and a label cut from the icon strip at source y 0
		// for difficulty and 21 for stage.
		boxes.draw(g, (byte)54, rectX, rectY, rectW, rectH);//弹窗
		HighGraphics.drawImage(g, imgDupSelTitle, rectX+rectW/2, rectY+16, Graphics.HCENTER|Graphics.VCENTER);//标题
		boxes.draw(g, (byte)56, rectX+15, rectY+34, 436, 136);//List
		//难度
		boxes.draw(g, (byte)56, rectX+15, rectY+196, 436, 46);//按钮背景
		HighGraphics.drawImage(g, imgDupSelTitleBg, rectX+15, rectY+179);//本按钮说明标题
		HighGraphics.drawImage(g, imgDupSelIcos, rectX+65, rectY+191, 0, 0,76, 21, Graphics.HCENTER|Graphics.VCENTER);//本按钮说明文字（难度）
		//关卡
		boxes.draw(g, (byte)56, rectX+15, rectY+266, 436, 46);//按钮背景
		HighGraphics.drawImage(g, imgDupSelTitleBg, rectX+15, rectY+249);//本按钮说明标题
		HighGraphics.drawImage(g, imgDupSelIcos, rectX+65, rectY+261, 0, 21, 76, 21, Graphics.HCENTER|Graphics.VCENTER);//本按钮说明文字（关卡）
	}
	
	private void initSelectDup(int index){
		// Out-of-range indices are ignored. An unlocked dungeon becomes selectDup, its difficulty
		// is clamped, and the stage is then taken from getSelectedPass for that difficulty. A
		// locked dungeon leaves the selection unchanged and queues a message that includes its
		// unlockLevel.
		if(index<dupArray.getSize()){
			DuplicateData dd=dupArray.getDupData(index);
			if(dd.unlock){
				selectDup=dupArray.getDupData(index);
				initDupDif(dupDif);
				selectPass=selectDup.getSelectedPass(dupDif);
			}else{
				MessageManager.getInstance().addMessageItem(new MessageItem(String.format(Strings.getString(R.string.room_dup_open_level), dd.unlockLevel)));
			}
		}
	}
	
	private void initDupDif(byte dif){
		// Clamps the requested difficulty: a value above unlockMaxDif becomes unlockMaxDif, and 0
		// becomes 1. For example, dif 4 with unlockMaxDif 2 gives 2.
		if(dif>selectDup.unlockMaxDif){
			dupDif=selectDup.unlockMaxDif;
		}else{
			dupDif=dif;
			if(dupDif==0){
				dupDif=1;
			}
		}
		// If the kept stage is locked at the new difficulty, it is replaced by the dungeon's
		// selected stage for that difficulty. A null stage is left null here.
		if(selectPass!=null){
			if(!selectPass.unlock[dupDif]){
				selectPass=selectDup.getSelectedPass(dupDif);
			}
		}
	}
	
	private void selectDup(){
		// Confirming the dungeon that is already the default does nothing. A single-player dungeon
		// with more than one player in the room first asks for confirmation, and the answer comes
		// back through eventCallback with mb as the sender.
		if(selectDup.id!=MainlandDatas.getInstance().defaultDup.id){
			if(selectDup.isSingle && ConnPool.getRoomHandler().players.size()>1){
				mb=new MessageBox();
				mb.initQuery(Strings.getString(R.string.room_dup_select_tip_2));
				activity.show(new TipActivity(mb, this));
			}else{
				closeBox();
				DuplicateController.getInstance().changeDup(selectDup,selectPass,dupDif);
			}
		}
	}
	
	@Override
	public void eventCallback(EventResult result, Object sender) {
		if(result.event==0){
			if(sender==btnLayout){
				// Button i asks for difficulty i+1 and is accepted only when i is below
				// unlockMaxDif. Otherwise a message names the locked difficulty using
				// getDifStr(i).
				if(result.value>-1 && result.value<4){
					if(selectDup!=null && selectDup.unlock){
						if(result.value<selectDup.unlockMaxDif){
							if(result.value>-1){
								initDupDif((byte)(result.value+1));
							}
						}else{
							MessageManager.getInstance().addMessageItem(new MessageItem(
								String.format(Strings.getString(R.string.room_dup_select_tip_1), MainlandDatas.getDifStr(result.value))));
						}
					}
				}else if(result.value==4){
					// Item 4 is the confirm button.
					selectDup();
				}
			}else if(sender==mb){
				// An event 0 from the confirmation box closes this popup and changes dungeon using
				// the current selection.
				closeBox();
				DuplicateController.getInstance().changeDup(selectDup,selectPass,dupDif);
			}else if(sender==passSelLayout){
				if(selectDup!=null){
					// Stage taps are bounded by passSize, and only stages unlocked at the current
					// difficulty are accepted.
					if (result.value>-1 && result.value<selectDup.passSize) {
						PassData pd=selectDup.passArray.getPassData(result.value);
						if(pd.unlock[dupDif]){
							selectPass=selectDup.passArray.getPassData(result.value);
						}else{
							MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.room_start_tip_2)));
						}
					}
				}else{
					MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.room_dup_select)));
				}
			}else if(sender==dupList){
				if(result.value>-1){
					initSelectDup(result.value);
				}
			}else if(sender==NewhandGuide.getInstance()){
				int index=NewhandGuide.getInstance().getCurGuideTaskIndex();
				int step=NewhandGuide.getInstance().getGuideStep();
				Debug.i("DuplicateRoom index="+index+"  step="+step);
				// Guide task 6, step 4 confirms the current dungeon just as the confirm button
				// would, then moves the guide forward.
				if(index==6 && step==4){
					selectDup();
					NewhandGuide.getInstance().nextStep();
				}
			}
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		imgDupListBg.recycle();
		imgDupListBg=null;
		imgDupNew.recycle();
		imgDupNew=null;
		imgBtnBg.recycle();
		imgBtnBg=null;
		imgDupSel.recycle();
		imgDupSel=null;
		imgDupIn.recycle();
		imgDupIn=null;
		imgDupDfSelText.recycle();
		imgDupDfSelText=null;
		imgDupSelIcos.recycle();
		imgDupSelIcos=null;
		imgDupSelTitle.recycle();
		imgDupSelTitle=null;
		imgDupPassNum.recycle();
		imgDupPassNum=null;
		imgDupPassText.recycle();
		imgDupPassText=null;
		imgDupSelTitleBg.recycle();
		imgDupSelTitleBg=null;
		// dupList is destroyed after the images, and the two box sets loaded in the constructor
		// are released last.
		dupList.destroy();
		boxes.destroyBoxQ4();
		boxes.destroyBoxPop2();
	}

	@Override
	public void drawGridBackground(Graphics g, boolean isPressed, int index,
			int x, int y) {
		
	}
	
	@Override
	public void drawGrid(Graphics g, boolean isPressed, int index,int x, int y) {
		// The icon and the 152x70 background are both centred on a point offset (72,35) into the
		// cell.
		int cx=x+72;int cy=y+35;
		if(index<dupArray.getSize()){
			DuplicateData dd=dupArray.getDupData(index);
			boolean isSel=isPressed;
			// A cell is highlighted when it is pressed or when it holds the selected dungeon,
			// which is matched by id.
			if(selectDup!=null && selectDup.id==dd.id){
				isSel=true;
			}
			dd.drawIcon(g, 1, cx, cy, true, dd.unlock?null:UIUtil.getGrayPaint());
			int nameY=y+10;
			// The background strip holds two 152-wide frames: source x 0 is normal and x 152 is
			// selected. Locked dungeons use the gray paint.
			HighGraphics.drawImage(g, imgDupListBg, cx, cy,isSel?152:0,0, 152, 
					70, Graphics.HCENTER|Graphics.VCENTER,(dd.unlock?null:UIUtil.getGrayPaint()));
			//节点名字
			HighGraphics.drawString(g, dd.name+(dd.isSingle?"("+Strings.getString(R.string.dup_single)+")":""), cx, nameY, Graphics.HCENTER, 0);
			boolean isFristOpen=dd.isFristOpen;
		}
	}
	
}
