/*
 * Shows a list of item rewards as a scrolling grid inside a popup and opens a detail tip when a
 * cell is tapped. The constructor loads the selection-frame image and fixes the box size. init
 * builds the grid, which has one cell per good. After that, draw, doing and the pointer handlers
 * pass through to the grid. The grid calls back into drawGrid for each visible cell and into
 * eventCallback on a selection. destroy recycles the frame image and tears down the grid.
 */
package com.evrabex.game.duplicate.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.item.ItemValue;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.grid.IGridDraw;
import com.evrabex.window.control.list.ScrollGrid;
import com.evrabex.window.control.popbox.BoxDraw;
import com.evrabex.window.control.popbox.ItemInfoBox;
import com.evrabex.window.control.popbox.MessageBox;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DuplicatePassGoods extends BoxDraw implements IGridDraw, IEventCallback {

	public ItemValue[] goods;
	private Image imgItemSelect;
	private ScrollGrid gridList;
	
	public DuplicatePassGoods(ItemValue[] gs,MessageBox mb){
		super(mb);
		goods=gs;
		imgItemSelect=ImagesUtil.createImage(R.drawable.item_selected_bg);
		rect.w=268;
		rect.h=162;
	}

	@Override
	public void draw(Graphics g) {
		gridList.draw(g);
	}

	@Override
	protected void init() {
		// init reads goods.length, so goods must not be null. The grid is 20 pixels narrower than
		// the box.
		gridList=new ScrollGrid(rect.x, rect.y, rect.w-20, rect.h, goods.length, 62, 4, true);
		gridList.setEventCallback(this);
		gridList.setGridDraw(this);
	}

	@Override
	public void doing() {
		gridList.doing();
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		gridList.pointerPressed(x, y);
		return super.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		gridList.pointerReleased(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		gridList.pointerDragged(x, y);
	}

	@Override
	public void eventCallback(EventResult result, Object sender) {
		if(result.event==0){
			if(sender==gridList){
				// Negative values are ignored. A non-negative value is used directly as an index
				// into goods.
				if(result.value>-1){
					ItemInfoBox itemBox=new ItemInfoBox(goods[result.value]);
					itemBox.init((byte)0);
					itemBox.setOnlySelfPress(true);
					// The tip is shown with this box as its callback, and the detail box only
					// reacts to presses on itself.
					popBox.getActivity().show(new TipActivity(itemBox, this));
				}
			}
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		imgItemSelect.recycle();
		imgItemSelect=null;
		gridList.destroy();
	}

	@Override
	public void drawGridBackground(Graphics g, boolean isPressed, int index,
				int x, int y) {
	}

	@Override
	public void drawGrid(Graphics g, boolean isPressed, int index,
				int x, int y) {
		// The 31-pixel offset puts the 82x82 frame and the item's own drawing at the same centre
		// point in each cell.
		HighGraphics.drawImage(g, imgItemSelect, x+31, y+31, 0, 0, 82, 82, Graphics.VCENTER|Graphics.HCENTER);
		goods[index].draw(g, x+31, y+31, true);
	}

}
