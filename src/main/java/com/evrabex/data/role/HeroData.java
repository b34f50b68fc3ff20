/*
 * The player's own role, kept as a lazily created singleton. read tears down the top-bar display,
 * decodes the role's fields and equipment keys, then hands the same packet on to each feature's
 * reader. The field order must therefore match the server's answer exactly. Comment permission is
 * private: isCanComment reports it and comment clears it.
 */
package com.evrabex.data.role;

import com.evrabex.data.item.EquipedItems;
import com.evrabex.data.newhand.FristGuide;
import com.evrabex.data.skill.SkillArray;
import com.evrabex.data.task.TaskList;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.subview.base.SLimitLevel;
import com.evrabex.game.user.show.MenuShow;
import com.evrabex.game.user.show.TopShowControl;
import com.evrabex.net.Packet;

/** The player's own role, filled by the role login answer. */
public class HeroData {
    private static HeroData instance;

    public int id;
    public String name = "";
    public byte gender;
    public int level;
    public int vipLevel;
    public boolean isVip;
    public boolean doubleExp;
    public boolean doubleHonor;
    public String guildName = "";
    public String commentUrl = "";
    public boolean lbsOpen;
    public RoleEquip equip = new RoleEquip();
    private boolean canComment;

    public static HeroData getInstance() {
        if (instance == null) {
            instance = new HeroData();
        }
        return instance;
    }

    public void read(Packet p) {
        TopShowControl.getInstance().destroy();
        id = p.decodeInt();
        name = p.decodeString();
        gender = p.decodeByte();
        level = p.decodeInt();
        vipLevel = p.decodeInt();
        isVip = p.decodeBoolean();
        doubleExp = p.decodeBoolean();
        doubleHonor = p.decodeBoolean();
        guildName = p.decodeString();
        commentUrl = p.decodeString();
        canComment = p.decodeBoolean();
        lbsOpen = p.decodeBoolean();
        int[] keys = new int[p.decodeByte()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = p.decodeInt();
        }
        equip.keys = keys;
        // From here on the rest of the packet is read by other singletons in this fixed order;
        // moving a call would make a reader consume another reader's bytes.
        EquipedItems.getInstance().read(p);
        SLimitLevel.getInstance().read(p);
        GiftBag.getInstance().read(p);
        NewhandGuide.getInstance().read(p);
        FristGuide.getInstance().read(p);
        TaskList.getInstance().read(p);
        SkillArray.getInstance().read(p);
        // Set only after every reader has run, so the menu update sees all of the new state.
        MenuShow.needUpdateMenu = true;
    }

    /**
     * An empty guild name means the role has no guild.
     */
    public boolean isHasSociaty() { return !guildName.equals(""); }

    public boolean isCanComment() { return canComment; }

    public void comment() {
        canComment = false;
    }

}
