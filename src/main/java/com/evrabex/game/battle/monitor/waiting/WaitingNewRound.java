/*
 * Polls each frame, so the next turn starts on the first frame that every role's command can
 * break, every dialog is over and the effect list is empty. The flag fixed at construction picks
 * the branch. Each branch ends by handing the controller a new monitor.
 */
package com.evrabex.game.battle.monitor.waiting;

import com.evrabex.game.battle.BattleController;
import com.evrabex.game.battle.effect.Effects;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.monitor.Monitor;
import com.evrabex.game.battle.monitor.guide.GuideMonitor;
import com.evrabex.game.battle.monitor.selfaction.SelfAction;
import com.evrabex.game.battle.role.AssistantRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.role.command.MoveCommand;
import com.evrabex.game.battle.role.dialog.TextDialog;
import com.evrabex.resource.Strings;
import com.umpay.demo.R;

/**
 * Waits until every command, effect and dialog is done, then starts the next round: the
 * assistant's turn (it steps forward and greets; the guide takes over) or the player's.
 */
public class WaitingNewRound extends Monitor {

    private boolean assistantTurn;

    public WaitingNewRound(BattleController bc, boolean b) {
        super(bc);
        assistantTurn = b;
    }

    @Override
    public void doing() {
        if (!BattleRoles.getInstance().isQuiet() || !Effects.getInstance().isEmpty()) {
            return;
        }
        if (assistantTurn) {
            AssistantRole a = BattleRoles.getInstance().getAssistant();
            a.setCommand(new MoveCommand((byte) 1, a, (byte) 8, a.getMapX() + 120));
            a.setDialog(new TextDialog(a, Strings.getString(R.string.battle_hello)));
            battle.getMap().moveCamera(a);
            battle.setMonitor(new GuideMonitor(battle, GuideMonitor.OPTION_ASSISTANT));
        } else {
            Guide guide = Guide.getInstance();
            // On map 1 the weapon lesson starts with the first player turn, and the weaponShow
            // check keeps it from being set up twice.
            if (guide.mapIndex == 1 && !guide.weaponShow) {
                guide.initWeapon();
            }
            battle.setMonitor(new SelfAction(battle));
            // Passing the hero's facing makes the camera lead 200 px in the direction the hero
            // looks.
            battle.getMap().moveCamera(HeroRole.getInstance(), HeroRole.getInstance().getDirect());
        }
    }

}
