/*
 * Draws the player's own hero by passing the HeroData singleton's gender, equipment and level into
 * the inherited RoleShow drawing, and adds a property column with the VIP badge and two state
 * icons. The constructor sets up the equipment display before it loads the icon sheet, and destroy
 * releases that sheet after the parent's cleanup.
 */
package com.evrabex.game.user.show;

import com.evrabex.adapter.Debug;
import com.evrabex.data.item.EquipedItems;
import com.evrabex.data.role.HeroData;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.UIUtil;
import com.evrabex.resource.show.RoleShow;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RoleShowSelf extends RoleShow {

	private Image imgRoleState;

	public RoleShowSelf() {
		super(HeroData.getInstance().gender, HeroData.getInstance().equip);
		initEquipShow();
		if (imgRoleState == null) {
			imgRoleState = ImagesUtil.createImage(R.drawable.role_state_icos);
		}
		Debug.i("RoleShowSelf create");
	}

	public void initEquipShow() {
		// highest strengthen level among equipment slots 3, 4 and 5
		int divineLv = EquipedItems.getInstance().getEquipStrLv((byte) 4);
		if (divineLv <= EquipedItems.getInstance().getEquipStrLv((byte) 3)) {
			divineLv = EquipedItems.getInstance().getEquipStrLv((byte) 3);
		}
		if (divineLv <= EquipedItems.getInstance().getEquipStrLv((byte) 5)) {
			divineLv = EquipedItems.getInstance().getEquipStrLv((byte) 5);
		}
		// Slot 1's strengthen level goes first and the combined level second. For example, slots
		// 3, 4 and 5 at levels 2, 5 and 3 give divineLv 5.
		super.initEquipShow(EquipedItems.getInstance().getEquipStrLv((byte) 1), divineLv);
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		// Uses the hero's current level for the inherited four-argument draw.
		draw(g, x, y, HeroData.getInstance().level);
	}

	@Override
	public void drawProperty(Graphics g, int x, int y) {
		ImagesUtil.drawVipLevel(g, x - 60, y + 12, HeroData.getInstance().vipLevel, HeroData.getInstance().isVip, 0.5f, 0.5f);
		// Both icons come from one sheet of 32x30 cells: the double-experience cell is at source x
		// 32 and the double-honor cell at x 0. Each icon is drawn normally while its flag is set
		// and with the gray paint otherwise, 40 pixels apart below the VIP badge.
		HighGraphics.drawImage(g, imgRoleState, x - 60, y + 52, 32, 0, 32, 30, Graphics.HCENTER | Graphics.VCENTER, HeroData
				.getInstance().doubleExp ? null : UIUtil.getGrayPaint());
		HighGraphics.drawImage(g, imgRoleState, x - 60, y + 92, 0, 0, 32, 30, Graphics.HCENTER | Graphics.VCENTER, HeroData
				.getInstance().doubleHonor ? null : UIUtil.getGrayPaint());

	}

	@Override
	public void destroy() {
		super.destroy();
		// Setting the field to null after recycling lets a second destroy call skip the image that
		// was already released.
		if (imgRoleState != null) {
			imgRoleState.recycle();
			imgRoleState = null;
		}
		Debug.i("RoleShowSelf   destroy");
	}

}
