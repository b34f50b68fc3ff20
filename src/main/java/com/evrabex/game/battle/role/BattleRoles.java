/*
 * create loads the three role images and puts the hero at index 0, the assistant at 1 and the two
 * monsters at 2 and 3. It then publishes the list as the singleton; getInstance returns null until
 * then. The per-frame methods loop over the list in that order, so later roles draw on top, and
 * the lookups return the first match or null.
 */
package com.evrabex.game.battle.role;

import com.evrabex.game.battle.BattleMap;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.roleanimi.HeroAnimi;
import com.evrabex.resource.roleanimi.RoleAnimi;
import com.umpay.demo.R;
import java.util.ArrayList;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The roles of the battle: the hero, the assistant and the monsters 21 and 22 of the tutorial map. */
public class BattleRoles {

    private static BattleRoles instance;
    private ArrayList<BattleRole> roles = new ArrayList<BattleRole>();
    private AssistantRole assistant;
    private Image[] imgs;

    public static BattleRoles getInstance() { return instance; }

    /** Places the roles of tutorial map 1 or 2; on map 1 the monsters wait hidden. */
    public static BattleRoles create(int mapIndex, int heroId, BattleMap map) {
        BattleRoles br = new BattleRoles();
        br.imgs = new Image[] { ImagesUtil.createImage(R.drawable.battle_hero),
                ImagesUtil.createImage(R.drawable.battle_assistant), ImagesUtil.createImage(R.drawable.battle_monster) };
        boolean map1 = mapIndex == 1;
        // The map picks the hero's x (400 or 300) and its last argument (45 or 20).
        br.roles.add(new HeroRole(heroId, map1 ? 400 : 300, 1000, new HeroAnimi(br.imgs[0]), map, map1 ? 45 : 20));
        br.assistant = new AssistantRole(11, map1 ? 130 : 80, new RoleAnimi(br.imgs[1]), map);
        br.roles.add(br.assistant);
        br.roles.add(new MonsterRole(21, map1 ? 616 : 780, 500, new RoleAnimi(br.imgs[2]), map));
        br.roles.add(new MonsterRole(22, map1 ? 808 : 1000, 1000, new RoleAnimi(br.imgs[2]), map));
        // Indices 2 and 3 are the monsters only because of the add order above; map 1 hides them
        // and map 2 shows them.
        for (int i = 2; i < 4; i++) {
            br.roles.get(i).setVisible(!map1);
        }
        instance = br;
        return br;
    }

    public AssistantRole getAssistant() { return assistant; }

    /**
     * Returns the first role with this map id, or null; the assistant uses the same number for id
     * and map id.
     */
    public BattleRole getByMapID(int mapId) {
        for (BattleRole r : roles) {
            if (r.getMapID() == mapId) {
                return r;
            }
        }
        return null;
    }

    public BattleRole getByID(int id) {
        for (BattleRole r : roles) {
            if (r.getID() == id) {
                return r;
            }
        }
        return null;
    }

    public boolean hasDialog() {
        for (BattleRole r : roles) {
            if (r.getDialog() != null) {
                return true;
            }
        }
        return false;
    }

    /** True when every command can break and every dialog is over. */
    public boolean isQuiet() {
        for (BattleRole r : roles) {
            // Busy if any command cannot break or any dialog is still running; a null or finished
            // dialog counts as quiet.
            if (!r.getCommand().canBreak() || r.getDialog() != null && !r.getDialog().isOver()) {
                return false;
            }
        }
        return true;
    }

    public void skipDialogs() {
        for (BattleRole r : roles) {
            if (r.getDialog() != null) {
                r.getDialog().skip();
            }
        }
    }

    public void doing() {
        for (BattleRole r : roles) {
            r.doing();
        }
    }

    public void draw(Graphics g, int camX) {
        for (BattleRole r : roles) {
            r.draw(g, camX);
        }
    }

    public void drawDialogs(Graphics g, int camX) {
        for (BattleRole r : roles) {
            r.drawDialog(g, camX);
        }
    }

    public void recycle() {
        ((HeroAnimi) roles.get(0).getRoleAnimi()).recycle();
        for (Image img : imgs) {
            img.recycle();
        }
    }

}
