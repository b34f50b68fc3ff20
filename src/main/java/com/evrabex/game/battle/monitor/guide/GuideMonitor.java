/*
 * Runs a scripted tutorial battle as a stage machine. The constructor fixes which script runs, and
 * doing() sends each call to that script's handler. Each handler moves the shared step counter
 * forward one stage at a time, waiting on a dialog, a camera check, an effect, a finished command
 * or a timer first. The handlers steer what the player may do by writing flags and kill settings
 * into the Guide singleton, and its mapIndex picks between two variants of several scripts. Many
 * paths end by installing SelfAction or WaitingNewRound as the battle monitor, and the rest end by
 * setting guide.gameOver.
 */
package com.evrabex.game.battle.monitor.guide;

import android.graphics.Paint;

import com.evrabex.adapter.Debug;
import com.evrabex.common.DoingManager;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.battle.BattleController;
import com.evrabex.game.battle.BattleTip;
import com.evrabex.game.battle.CheckCamera;
import com.evrabex.game.battle.effect.Effects;
import com.evrabex.game.battle.effect.SpecialEffect;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.monitor.Monitor;
import com.evrabex.game.battle.monitor.selfaction.SelfAction;
import com.evrabex.game.battle.monitor.waiting.WaitingNewRound;
import com.evrabex.game.battle.role.AssistantRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.role.MonsterRole;
import com.evrabex.game.battle.role.command.DeadCommand;
import com.evrabex.game.battle.role.command.MoveCommand;
import com.evrabex.game.battle.role.command.StandCommand;
import com.evrabex.game.battle.role.dialog.RoleDialog;
import com.evrabex.game.battle.role.dialog.TextDialog;
import com.evrabex.game.battle.skill.EquipedSkills;
import com.evrabex.game.battle.task.Tasks;
import com.evrabex.net.ConnPool;
import com.evrabex.resource.SoundManager;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiPlayer;
import com.evrabex.resource.roleanimi.HeroAnimi;
import com.evrabex.resource.roleanimi.HeroAnimiPosUpdate;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * The option passed in selects one script, and step is held per instance, so each new GuideMonitor
 * starts its script at stage 0.
 */
public class GuideMonitor extends Monitor {
	public static final byte OPTION_WEAPON = 0;
	public static final byte OPTION_HEAD = 1;
	public static final byte OPTION_ENCOURAGE = 2;
	public static final byte OPTION_FIRST_MONSTER = 3;
	public static final byte OPTION_SECOND_MONSTER = 4;
	public static final byte OPTION_DAMAGED = 6;
	public static final byte OPTION_ASSISTANT = 7;
	public static final byte OPTION_DONE_ANGLE = 8;
	public static final byte OPTION_REBORN = 9;
	private HeroRole hero;
	private BattleRoles roles;
	private AssistantRole assistant;
	private Guide guide;
	/**
	 * Map IDs used to look up the two tutorial monsters in BattleRoles; the results are cast to
	 * MonsterRole.
	 */
	public static final byte MONSTER1_ID = 21;
	public static final byte MONSTER2_ID = 22;
	private MonsterRole monster1;
	private MonsterRole monster2;
	/**
	 * Stage counter, 0 by default; handlers only ever increment it.
	 */
	private byte step;
	private SpecialEffect se;
	/**
	 * Timestamp from System.currentTimeMillis(), used by stages that wait a fixed number of
	 * milliseconds.
	 */
	private long time;
	/**
	 * Pending camera wait whose check() is polled until it returns true before a script moves on.
	 */
	private CheckCamera inscreen;
	/**
	 * Waypoints for the shake move in doingEncourage2: 30 left of the monster, 30 right, then back
	 * to its start x.
	 */
	private int destX1;
	private int destX2;
	private int destX3;
	/**
	 * Public so it can be set from outside; doingEncourage1 compares it with monster1's map x to
	 * choose which hint the assistant gives.
	 */
	public int bombX;

	public GuideMonitor(BattleController bc, byte option) {
		super(bc);
		monitorOption = option;
		hero = HeroRole.getInstance();
		roles = BattleRoles.getInstance();
		assistant = roles.getAssistant();
		guide = Guide.getInstance();
		monster1 = (MonsterRole) roles.getByMapID(MONSTER1_ID);
		monster2 = (MonsterRole) roles.getByMapID(MONSTER2_ID);
		// Background alpha is switched off only when the guide runs on map 2.
		if (guide.mapIndex == 2) {
			bc.getMap().getMapDesc().setBackgroundAlphaEnable(false);
		}
		// The pickup sound plays for the weapon and head options only.
		if (option == OPTION_HEAD || option == OPTION_WEAPON) {
			SoundManager.getInstance().playEffect(R.raw.sfx_407);
		}
		BattleTip.getInstance().setCanDisappear();
	}

	/**
	 * An option with no case here, such as 5, makes this do nothing.
	 */
	public void doing() {
		switch (monitorOption) {
		case OPTION_WEAPON:
			doingWeapon();
			break;
		case OPTION_ENCOURAGE:
			if (guide.mapIndex == 1) {
				doingEncourage1();
			} else {
				doingEncourage2();
			}
			break;
		case OPTION_ASSISTANT:
			doingAssistant();
			break;
		case OPTION_HEAD:
			doingHead();
			break;
		case OPTION_FIRST_MONSTER:
			doingFirstMonster();
			break;
		case OPTION_SECOND_MONSTER:
			doingSecondMonster();
			break;
		case OPTION_DONE_ANGLE:
			doingDoneAngle();
			break;
		case OPTION_DAMAGED:
			doingDamaged();
			break;
		case OPTION_REBORN:
			doingReborn();
			break;
		}
	}

	/**
	 * Stage 0 grows monster1 by 0.1 per call until its scale reaches 1.5. It then sets max hp to
	 * 700, refills hp and points the camera at it.
	 */
	private void doingReborn() {
		if (step == 0) {
			float scale = monster1.getScale();
			if (scale < 1.5) {
				scale += 0.1f;
				monster1.setScale(scale);
			} else {
				guide.doneFirstMonster = true;
				monster1.getPlayer().hpMax = 700;
				monster1.setHp(monster1.getHpMax());
				RoleDialog rd = new TextDialog(monster1, Strings.getString(R.string.battle_guide11));
				battle.getMap().moveCamera(monster1, (byte) -1);
				inscreen = new CheckCamera(500, monster1, rd);
				step++;
			}
		} else if (step == 1) {
			if (inscreen.check()) {
				guide.killMonsterID = monster1.getID();
				guide.killDamaged = false;
				guide.killDamages = new int[3];// 1,2,N次过
				guide.killRound = 0;
				int allhp = monster1.getHpMax();
				// With 700 hp the split is 70, 140 and 700 - 70 - 140 = 490. Taking the last share
				// as the remainder keeps the sum equal to the full hp despite integer division.
				int hurt1 = allhp * 1 / 10;
				int hurt2 = allhp * 2 / 10;
				int hurt3 = allhp - hurt1 - hurt2;
				guide.killDamages[0] = hurt1;
				guide.killDamages[1] = hurt2;
				guide.killDamages[2] = hurt3;
				RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide12));
				rd.setShowForever(true);
				assistant.setDialog(rd);
				// Passing false hands control to SelfAction without refilling anger.
				changeToAngerSkill(false);
				step++;
			}
		}
	}

	/**
	 * There is only one stage, and step is not advanced. It opens weapon and attack input, turns
	 * the tip off and installs SelfAction.
	 */
	private void doingDoneAngle() {
		if (step == 0) {
			RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide13));
			rd.setShowForever(true);
			assistant.setDialog(rd);
			guide.tipEnable = false;
			guide.canPressWeapon = true;
			guide.initApAttack();
			guide.canPressAttack = true;
			guide.canWeaponSplash = true;
			guide.hasPressedAttack = true;
			battle.setMonitor(new SelfAction(battle));// 修改为角色进入战场后的自由操作时间
		}
	}

	/**
	 * Plays the head pickup effect and equips the head item. It then shows the goal animation,
	 * introduces the assistant and monster1 in turn, and finally sets up a one-hit kill and hands
	 * over to the hero.
	 */
	private void doingHead() {
		if (step == 0) {
			guide.doneHat = true;
			guide.tipEnable = false;
			SoundManager.getInstance().playEffect(R.raw.sfx_403);
			assistant.getDialog().setShowForever(false);
			// Hero movement is stopped and both directions are locked so the pickup animation
			// plays in place.
			battle.getHeroMove().stop();
			guide.canMoveLeft = false;
			guide.canMoveRight = false;
			AnimiPlayer ap = new AnimiPlayer(guide.animiPickupWeapon);
			ap.setImage(guide.imgPickupWeapon);
			ap.setDuration(2);
			se = new SpecialEffect(HeroRole.getInstance(), ap, 0, false, false);
			Effects.getInstance().add(se);
			step++;
		} else if (step == 1) {
			if (se.isOver()) {
				MessageItem mi = new MessageItem(HeroData.getInstance().gender == 0 ? Strings.getString(R.string.battle_guide14)
					: Strings.getString(R.string.battle_guide15));
				MessageManager.getInstance().addMessageItem(mi);
				MessageManager.getInstance().setCanDoNext(true);
				HeroAnimi ha = (HeroAnimi) hero.getRoleAnimi();
				// Slot 2 is used both for the animation update and in equip.keys; doingWeapon uses
				// slot 1 in the same way.
				DoingManager.getInstance().put(new HeroAnimiPosUpdate(ha, (byte) 2, guide.headKey));
				HeroData.getInstance().equip.keys[2] = guide.headKey;
				step++;
			}
		} else if (step == 2) {
			if (MessageManager.getInstance().isOver()) {
				MessageManager.getInstance().setCanDoNext(false);
				guide.initMubiaodacheng();
				step++;
			}
		} else if (step == 3) {
			// Waits for both the last frame and a fully faded paint before the 100 ms pause in
			// stage 4 drops the animation.
			if (guide.apMubiao.isLastFrame() && guide.mubiaoPaint.getAlpha() == 0) {
				time = System.currentTimeMillis();
				step++;
			}
		} else if (step == 4) {
			if ((System.currentTimeMillis() - time) > 100) {
				guide.apMubiao = null;
				step++;
			}
		} else if (step == 5) {
			// Holds the stage until the hero's animation reports it is downloaded, and only then
			// sets the stand command.
			if (hero.getRoleAnimi().isDownloaded()) {
				hero.setCommand(new StandCommand(hero));
				battle.getMap().moveCamera(assistant);
				inscreen = new CheckCamera(1000, assistant, new TextDialog(assistant, Strings
					.getString(R.string.battle_guide16)));
				hero.getMap().setBattleTask(Strings.getString(R.string.battle_guide17));
				hero.setDirect((byte) 1);
				guide.canMoveLeft = false;
				guide.canMoveRight = false;
				step++;
			}
		} else if (step == 6) {
			if (inscreen.check()) {
				battle.getMap().moveCamera(monster1);
				inscreen = new CheckCamera(1000, monster1, new TextDialog(monster1, Strings
					.getString(R.string.battle_guide18)));
				monster1.setDirect((byte) 0);
				monster1.setVisible(true);
				guide.monster1Visible = true;
				step++;
			}
		} else if (step == 7) {
			if (inscreen.check()) {
				battle.getMap().moveCamera(assistant);
				RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide19));
				rd.setShowForever(true);
				inscreen = new CheckCamera(1000, assistant, rd);
				step++;
			}
		} else if (step == 8) {
			if (inscreen.check()) {
				guide.killMonsterID = monster1.getID();
				guide.killDamaged = false;
				guide.killRound = 0;
				guide.killDamages = new int[1];// 一次过
				// A single required hit equal to max hp means one attack finishes monster1.
				guide.killDamages[0] = monster1.getHpMax();
				guide.initApGuang(20);
				guide.initPressTip();
				// Stage 8 does not advance step; changeToHeroAttack installs SelfAction in its
				// place.
				changeToHeroAttack();
			}
		}
	}

	/**
	 * On map 1 this waits for the assistant's current dialog to clear, shows its own, then fades
	 * in the panel before waiting for a new round. On other maps it shows two lines and enables
	 * angle and power adjustment instead.
	 */
	private void doingAssistant() {
		if (guide.mapIndex == 1) {
			if (step == 0) {
				// The assistant is fetched again on each call because it can be null; the stage
				// waits until it exists and its command can be broken.
				assistant = BattleRoles.getInstance().getAssistant();
				if (assistant != null && assistant.getCommand().canBreak() && assistant.getDialog() != null) {
					step++;
				}
			} else if (step == 1) {
				// Stage 0 needs a dialog present, and stage 1 waits for that dialog to be gone
				// before setting its own.
				if (assistant.getDialog() == null) {
					RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide20));
					rd.setShowForever(true);
					assistant.setDialog(rd);
					step++;
				}
			} else if (step == 2) {
				if (assistant.getDialog().isOver()) {
					battle.showPanel = true;
					battle.panelPaint = new Paint();
					battle.panelTick = 15;
					step++;
				}
			} else if (step == 3) {
				// Control is handed over only after panelTick, set to 15 above, has come back to
				// 0.
				if (battle.panelTick == 0) {
					battle.setMonitor(new WaitingNewRound(battle, false));
				}
			}
		} else {
			if (step == 0) {
				assistant = BattleRoles.getInstance().getAssistant();
				if (assistant != null && assistant.getCommand().canBreak()) {
					step++;
				}
			} else if (step == 1) {
				// Stage 1 runs without waiting: monster1 speaks and the camera moves to the
				// assistant in the same call.
				monster1.setDialog(new TextDialog(monster1, Strings.getString(R.string.battle_guide21)));
				battle.getMap().moveCamera(assistant);
				RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide22));
				rd.setShowForever(true);
				assistant.setDialog(rd);
				step++;
			} else if (step == 2) {
				if (assistant.getDialog().isOver()) {
					guide.canPressAttack = false;
					guide.canChangeAngle = true;// 允许调整角度和力度
					guide.upAngleSplash = true;
					guide.tipEnable = true;
					guide.tipArrow.setCurrentAction(0);
					// The tip arrow uses action 0 at (118, 255) here, while doingWeapon uses
					// action 2 at (80, 310).
					guide.tipArrowX = 118;
					guide.tipArrowY = 255;
					battle.setMonitor(new WaitingNewRound(battle, false));
				}
			}
		}
	}

	/**
	 * Resets killDamaged so the next hit is judged afresh, then returns the turn to the hero.
	 */
	private void doingDamaged() {
		if (guide.mapIndex == 1) {
			if (step == 0) {
				battle.getMap().moveCamera(monster2);
				monster2.setDialog(new TextDialog(monster2, Strings.getString(R.string.battle_guide23)));
				guide.killDamaged = false;
				changeToHeroAttack();
				step++;
			}
		} else {
			if (!guide.doneFirstMonster) {
				if (step == 0) {
					assistant.setDialog(null);
					String ts = Strings.getString(R.string.battle_guide24);
					// On map 2 the taunt changes when killRound is exactly 1.
					if (guide.killRound == 1) {
						ts = Strings.getString(R.string.battle_guide25);
					}
					monster1.setDialog(new TextDialog(monster1, ts));
					guide.killDamaged = false;
					changeToHeroAttack();
					step++;
				}
			} else {
				// damageIndex makes monster2's line appear only on the first call. Every call,
				// including the first, still fills anger and hands over to the skill.
				if (guide.damageIndex == 0) {
					guide.damageIndex++;
					monster2.setDialog(new TextDialog(monster2, Strings.getString(R.string.battle_guide26)));
				}
				changeToAngerSkill(true);
			}
		}
	}

	/**
	 * Resets the selected skills, locks movement and enables weapon and attack input. When
	 * addAnger is true it also fills the hero's anger to its max, then installs SelfAction and
	 * points the camera at the hero along its facing.
	 */
	private void changeToAngerSkill(boolean addAnger) {
		EquipedSkills.getInstance().initSelected();
		guide.canMoveLeft = false;
		guide.canMoveRight = false;
		guide.canShowWeapon = true;
		guide.canPressWeapon = true;
		guide.canPressAttack = true;
		guide.initApAttack();
		guide.killDamaged = false;
		if (addAnger) {
			HeroRole.getInstance().setAnger((short) HeroRole.getInstance().getAngerMax());
		}
		battle.setMonitor(new SelfAction(battle));// 修改为角色进入战场后的自由操作时间
		battle.getMap().moveCamera(hero, hero.getDirect());
	}

	/**
	 * On map 1 this ends the guide: it clears tasks, sends the guide-over request and kills
	 * monster2. It then fades in the reward weapon image and text, and slides the image into the
	 * weapon widget. On map 2 it kills monster1, shows the goal animation and a closing assistant
	 * line before setting gameOver.
	 */
	private void doingSecondMonster() {
		if (guide.mapIndex == 1) {
			if (step == 0) {
				battle.showPanel = true;
				assistant.setDialog(null);
				Tasks.getInstance().clear();
				ConnPool.getPveHandler().reqGuideOver();
				monster2.setCommand(new DeadCommand(monster2));
				guide.apGuang = null;
				step++;
			} else if (step == 1) {
				if (monster2.getCommand().canBreak()) {
					guide.getWeapon = true;
					guide.getWeaponStep = 5;
					ImageWidget iw = battle.getBattleUI().getWeapon();
					// The reward image starts centred horizontally on x 400, with its bottom edge
					// on y 240.
					guide.getWeaponX = 400 - iw.module.clipW / 2;
					guide.getWeaponY = 240 - iw.module.clipH;
					guide.getWeaponPaint = new Paint();
					guide.getWeaponPaint.setAlpha(0);

					step++;
				}
			} else if (step == 2) {
				if (!battle.getMap().getMapDesc().isBackgroundAlphaEnable()) {
					battle.getMap().getMapDesc().setBackgroundAlphaEnable(true);
				} else {
					if (battle.getMap().getMapDesc().isBackgroundAlphaOver()) {
						// The image alpha rises by 20 per call: 0, 20, …, 240, then 260 clamps to
						// 255 on the 13th call, which starts the 1.8 s hold.
						int alpha = guide.getWeaponPaint.getAlpha();
						alpha += 20;
						if (alpha >= 255) {
							alpha = 255;
							guide.getWeaponPaint.setAlpha(alpha);
							time = System.currentTimeMillis();
							step++;
						} else {
							guide.getWeaponPaint.setAlpha(alpha);
						}
					}
				}
			} else if (step == 3) {
				if ((System.currentTimeMillis() - time) > 1800L) {
					guide.getWeaponText = Strings.getString(R.string.battle_guide27);
					guide.getWeaponTextAlpha = 0;
					step++;
				}
			} else if (step == 4) {
				int alpha = guide.getWeaponTextAlpha;
				alpha += 20;
				if (alpha >= 255) {
					alpha = 255;
					guide.getWeaponTextAlpha = alpha;
					time = System.currentTimeMillis();
					step++;
				} else {
					guide.getWeaponTextAlpha = alpha;
				}
			} else if (step == 5) {
				if ((System.currentTimeMillis() - time) > 1800L) {
					guide.getWeaponText = null;
					step++;
				}
			} else if (step == 6) {
				// Each call moves by the remaining distance divided by the calls left. With 100 px
				// and getWeaponStep 5 the moves are 20 five times. With 7 px they are 1, 1, 1, 2,
				// 2. Dividing by 1 covers the whole remainder, so both axes land on the widget on
				// that call.
				ImageWidget iw = battle.getBattleUI().getWeapon();
				int tox = iw.x;
				int toy = iw.y;
				int vx = (tox - guide.getWeaponX) / guide.getWeaponStep;
				int vy = (toy - guide.getWeaponY) / guide.getWeaponStep;
				guide.getWeaponStep--;
				guide.getWeaponX += vx;
				guide.getWeaponY += vy;
				if (tox == guide.getWeaponX && toy == guide.getWeaponY) {
					guide.gameOver = true;
					step++;
				}
			}
		} else if (guide.mapIndex == 2) {
			if (step == 0) {
				Tasks.getInstance().clear();
				ConnPool.getPveHandler().reqGuideOver();
				Debug.d("GuideMonitor.reqGuideOver");
				monster1.setCommand(new DeadCommand(monster1));
				step++;
			} else if (step == 1) {
				if (monster1.getCommand().canBreak()) {
					guide.initMubiaodacheng();
					step++;
				}
			} else if (step == 2) {
				if (guide.apMubiao.isLastFrame() && guide.mubiaoPaint.getAlpha() == 0) {
					guide.apMubiao = null;
					battle.getMap().moveCamera(assistant);
					inscreen = new CheckCamera(1000);
					time = System.currentTimeMillis();
					step++;
				}
			} else if (step == 3) {
				// The camera is re-aimed at the assistant on every call until the camera check
				// passes and over 100 ms have gone by.
				if (inscreen.check() && (System.currentTimeMillis() - time) > 100) {
					assistant.setDialog(new TextDialog(assistant, Strings.getString(R.string.battle_guide28)));
					step++;
				} else {
					battle.getMap().moveCamera(assistant);
				}
			} else if (step == 4) {
				// gameOver waits until no role shows a dialog.
				if (!roles.hasDialog()) {
					guide.gameOver = true;
					step++;
				}
			}
		}
	}

	/**
	 * Before monster1 is beaten, this shows a taunt and a positional hint, then hands over to the
	 * hero. After that, each call encourages the player and counts a failure.
	 */
	private void doingEncourage1() {
		if (!guide.doneFirstMonster) {
			if (step == 0) {
				battle.getMap().moveCamera(monster1);
				RoleDialog rd;
				// Chooses between the two taunts by whether getRnd(2) returns 0.
				if (SimpleUtil.getRnd(2) == 0) {
					rd = new TextDialog(monster1, Strings.getString(R.string.battle_guide29));
				} else {
					rd = new TextDialog(monster1, Strings.getString(R.string.battle_guide30));
				}
				inscreen = new CheckCamera(1000, monster1, rd);
				step++;
			} else if (step == 1) {
				if (inscreen.check()) {
					battle.getMap().moveCamera(assistant);
					RoleDialog rd = new TextDialog(assistant,
						bombX < monster1.getMapX() ? Strings.getString(R.string.battle_guide31)
							: Strings.getString(R.string.battle_guide32));
					rd.setShowForever(true);
					inscreen = new CheckCamera(1000, assistant, rd);
					step++;
				}
			} else if (step == 2) {
				if (inscreen.check()) {
					guide.killDamaged = false;
					guide.initPressTip();
					changeToHeroAttack();
				}
			}
		} else {
			if (step == 0) {
				assistant.setDialog(new TextDialog(assistant, Strings.getString(R.string.battle_guide33)));
				changeToHeroAttack();
				guide.failCount++;
				// The highlight is set up only from the second failure on; the first failure just
				// shows the line.
				if (guide.failCount >= 2) {
					guide.initApGuang(36);
				}
				step++;
			}
		}
	}

	/**
	 * Shuffles the target monster 30 units left, 30 right and back, starting each move only after
	 * the previous command can break. It then ends with a stand. For monster1 it waits on the
	 * assistant's camera check before handing over; for monster2 it gives full anger and switches
	 * to the skill.
	 */
	private void doingEncourage2() {
		if (!guide.doneFirstMonster) {
			if (step == 0) {
				EquipedSkills.getInstance().initSelected();
				battle.getMap().moveCamera(assistant);
				RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide34));
				rd.setShowForever(true);
				inscreen = new CheckCamera(500, assistant, rd);
				step++;
			} else if (step == 1) {
				destX1 = monster1.getMapX() - 30;
				destX2 = monster1.getMapX() + 30;
				destX3 = monster1.getMapX();
				monster1.setCommand(new MoveCommand((byte) 0, monster1, (byte) 4, destX1));
				step++;
			} else if (step == 2) {
				if (monster1.getCommand().canBreak()) {
					monster1.setCommand(new MoveCommand((byte) 1, monster1, (byte) 4, destX2));
					step++;
				}
			} else if (step == 3) {
				if (monster1.getCommand().canBreak()) {
					monster1.setCommand(new MoveCommand((byte) 0, monster1, (byte) 4, destX3));
					step++;
				}
			} else if (step == 4) {
				if (monster1.getCommand().canBreak()) {
					monster1.setCommand(new StandCommand(monster1));
					step++;
				}
			} else if (step == 5) {
				if (inscreen.check()) {
					EquipedSkills.getInstance().initSelected();
					guide.canPressAttack = true;
					guide.initApAttack();
					battle.setMonitor(new SelfAction(battle));// 修改为角色进入战场后的自由操作时间
					battle.getMap().moveCamera(hero, hero.getDirect());
					step++;
				}
			}
		} else {
			if (step == 0) {
				RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide35));
				rd.setShowForever(true);
				assistant.setDialog(rd);
				step++;
			} else if (step == 1) {
				destX1 = monster2.getMapX() - 30;
				destX2 = monster2.getMapX() + 30;
				destX3 = monster2.getMapX();
				monster2.setCommand(new MoveCommand((byte) 0, monster2, (byte) 4, destX1));
				step++;
			} else if (step == 2) {
				if (monster2.getCommand().canBreak()) {
					monster2.setCommand(new MoveCommand((byte) 1, monster2, (byte) 4, destX2));
					step++;
				}
			} else if (step == 3) {
				if (monster2.getCommand().canBreak()) {
					monster2.setCommand(new MoveCommand((byte) 0, monster2, (byte) 4, destX3));
					step++;
				}
			} else if (step == 4) {
				if (monster2.getCommand().canBreak()) {
					monster2.setCommand(new StandCommand(monster2));
					step++;
				}
			} else if (step == 5) {
				// Stage 5 does not advance step; changeToAngerSkill installs SelfAction instead.
				changeToAngerSkill(true);
			}
		}
	}

	/**
	 * Map 1 only: it kills monster1, then brings in monster2, introduces it and the assistant, and
	 * hands over once the assistant's line ends.
	 */
	private void doingFirstMonster() {
		if (guide.mapIndex == 1) {
			if (step == 0) {
				guide.monster1Visible = false;
				guide.apGuang = null;
				monster1.setCommand(new DeadCommand(monster1));
				step++;
			} else if (step == 1) {
				if (monster1.getCommand().canBreak()) {
					monster2.setVisible(true);
					battle.getMap().moveCamera(monster2);
					guide.killRound = 0;
					guide.killDamaged = false;
					guide.killDamages = new int[2];
					int allhp = monster2.getHpMax();
					// Each hit needs 60% of max hp, so two hits always pass full hp. With 500 hp,
					// each is 300 and the total is 600.
					guide.killDamages[0] = allhp * 6 / 10;
					guide.killDamages[1] = allhp * 6 / 10;
					step++;
				}
			} else if (step == 2) {
				RoleDialog rd = new TextDialog(monster2, Strings.getString(R.string.battle_guide36));
				monster2.setDialog(rd);
				inscreen = new CheckCamera(1000, monster2, rd);
				step++;
			} else if (step == 3) {
				if (inscreen.check()) {
					battle.getMap().moveCamera(assistant);
					inscreen = new CheckCamera(1000);
					step++;
				}
			} else if (step == 4) {
				if (inscreen.check()) {
					TextDialog td = new TextDialog(assistant, Strings.getString(R.string.battle_guide37));
					td.setShowForever(true);
					assistant.setDialog(td);
					hero.getMap().setBattleTask(Strings.getString(R.string.battle_guide38));
					step++;
				} else {
					// Until the one-second check passes, the camera is re-aimed at the assistant
					// on every call.
					battle.getMap().moveCamera(assistant);
				}
			} else if (step == 5) {
				if (assistant.getDialog().isOver()) {
					guide.killMonsterID = monster2.getID();
					guide.initApGuang(36);
					changeToHeroAttack();
					step++;
				}
			}
		}
	}

	/**
	 * Shared hand-over: it installs SelfAction, resets the attack animation, enables the attack
	 * button and points the camera at the hero along its facing.
	 */
	private void changeToHeroAttack() {
		battle.setMonitor(new SelfAction(battle));
		guide.initApAttack();
		guide.canPressAttack = true;
		battle.getMap().moveCamera(hero, hero.getDirect());
	}

	/**
	 * Mirrors doingHead for the weapon: pickup effect, equip on slot 1, a message and an assistant
	 * line. It then points the tip arrow at the next target, sets up the head pickup with initHead
	 * and returns control to the hero facing direction 0.
	 */
	private void doingWeapon() {
		if (step == 0) {
			guide.doneWeapon = true;
			guide.tipEnable = false;
			SoundManager.getInstance().playEffect(R.raw.sfx_403);
			guide.canMoveRight = false;
			assistant.getDialog().setShowForever(false);
			battle.getHeroMove().stop();
			AnimiPlayer ap = new AnimiPlayer(guide.animiPickupWeapon);
			ap.setImage(guide.imgPickupWeapon);
			ap.setDuration(2);
			se = new SpecialEffect(HeroRole.getInstance(), ap, 0, false, false);
			// Tags the pickup effect with 99, which doingHead does not do.
			se.tag = 99;
			Effects.getInstance().add(se);
			Debug.d("GuideMonitor.doingWeapon add");
			step++;
		} else if (step == 1) {
			if (se.isOver()) {
				HeroAnimi ha = (HeroAnimi) hero.getRoleAnimi();
				DoingManager.getInstance().put(new HeroAnimiPosUpdate(ha, (byte) 1, Guide.getInstance().weaponKey));
				// Enables advancing through messages only while this message shows; stage 2 turns
				// it off again once the manager reports it is over.
				MessageManager.getInstance().setCanDoNext(true);
				MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.battle_guide39)));
				step++;
			}
		} else if (step == 2) {
			if (MessageManager.getInstance().isOver()) {
				MessageManager.getInstance().setCanDoNext(false);
				step++;
			}
		} else if (step == 3) {
			battle.getMap().moveCamera(assistant);
			RoleDialog rd = new TextDialog(assistant, Strings.getString(R.string.battle_guide40));
			rd.setShowForever(true);
			inscreen = new CheckCamera(1000, assistant, rd);
			step++;
		} else if (step == 4) {
			if (inscreen.check()) {
				guide.tipEnable = true;
				guide.tipArrow.setCurrentAction(2);
				guide.tipArrowX = 80;
				guide.tipArrowY = 310;
				guide.initHead();
				battle.setMonitor(new SelfAction(battle));// 修改为角色进入战场后的自由操作时间
				hero.setDirect((byte) 0);
				battle.getMap().moveCamera(hero);
			}
		}
	}

	@Override
	public int getMonitorFlag() {
		// Fixed flag value for this monitor type.
		return 128;
	}

	public void draw(Graphics g) {
		// Draws the goal animation only while Guide holds one, using Guide's position and paint so
		// fades set elsewhere take effect.
		if (guide.apMubiao != null) {
			guide.apMubiao.draw(g, guide.apMubiaoX, guide.apMubiaoY, guide.mubiaoPaint);
		}
	}

	@Override
	public boolean dialogFocus() {
		// Only the assistant script gives up dialog focus.
		return monitorOption != OPTION_ASSISTANT;
	}
}
