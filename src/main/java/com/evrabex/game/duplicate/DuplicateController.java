/*
 * Tracks the player's duplicate room, with its duplicate, pass and difficulty, by sending room
 * requests and reading the answers. enter and changeDup clear the room handler's ready flag, send
 * a request and show the waiting indicator. doing is polled each frame; it notices the flag the
 * handler sets, cancels the wait and shows the next screen over the activity given to enter. A
 * requested change is kept aside in changeDup, changePass and changeDif and becomes current only
 * when the answer's option is 0. enter must run before doing finds an answer, because the screens
 * are shown over current, which only enter sets.
 */
package com.evrabex.game.duplicate;

import com.evrabex.data.duplicate.MainlandDatas;
import com.evrabex.data.duplicate.array.DupArray;
import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.data.duplicate.data.PassData;
import com.evrabex.game.duplicate.popbox.DuplicatePassGoods;
import com.evrabex.game.duplicate.popbox.DuplicateSelect;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoomHandler;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.MessageBox;

import javax.microedition.lcdui.Graphics;

/** The duplicate room the player is in: its duplicate, pass and difficulty, as the server keeps them. */
public class DuplicateController {

    private static DuplicateController instance;
    private Activity current;
    public DuplicateData currentDup;
    public PassData currentPass;
    public byte dif;
    private DuplicateData changeDup;
    private PassData changePass;
    private byte changeDif;

    public static DuplicateController getInstance() {
        if (instance == null) {
            instance = new DuplicateController();
        }
        return instance;
    }

    /** Enters the duplicate room and shows its selection over current (the square's black temple and castle). */
    public void enter(Activity current) {
        this.current = current;
        RoomHandler rh = ConnPool.getRoomHandler();
        // Cleared before the request so that doing acts only once this request's answer sets it
        // again.
        rh.roomEnable = false;
        rh.reqRoom();
        WaitingShow.show();
    }

    public void changeDup(DuplicateData dup, PassData pass, byte dif) {
        // Kept until the answer arrives; only an accepted change copies them into the current
        // fields.
        changeDup = dup;
        changePass = pass;
        changeDif = dif;
        RoomHandler rh = ConnPool.getRoomHandler();
        rh.changeDupEnable = false;
        rh.reqChangeDup(dup.id, pass.id, dif);
        WaitingShow.show();
    }

    /** The room's answers, read by the square's doing(): the square is the top screen while one is awaited. */
    public void doing() {
        RoomHandler rh = ConnPool.getRoomHandler();
        if (rh.roomEnable) {
            rh.roomEnable = false;
            WaitingShow.cancel();
            // Falls back to the default duplicate when no duplicate of land 0 has the room's id;
            // if several match, the loop keeps the last one.
            currentDup = MainlandDatas.getInstance().defaultDup;
            // Stays null when no pass of the found duplicate has the room's pass id.
            currentPass = null;
            DupArray dups = MainlandDatas.getInstance().getLandData(0).dupArray;
            for (int i = 0; i < dups.getSize(); i++) {
                if (dups.getDupData(i).id == rh.roomDupId) {
                    currentDup = dups.getDupData(i);
                }
            }
            for (int i = 0; i < currentDup.passSize; i++) {
                if (currentDup.passArray.getPassData(i).id == rh.roomPassId) {
                    currentPass = currentDup.passArray.getPassData(i);
                }
            }
            dif = rh.roomDif;
            // The guided task's hint stays over the selection, and a tap on it reaches the selection.
            current.show(new TipActivity(new DuplicateSelect(currentDup, currentPass, dif), null) {
                @Override
                public void paint(Graphics g) {
                    super.paint(g);
                    NewhandGuide.getInstance().draw(g);
                }

                @Override
                public void pointerReleased(int x, int y) {
                    if (!NewhandGuide.getInstance().pointerReleased(x, y)) {
                        super.pointerReleased(x, y);
                    }
                }
            });
        } else if (rh.changeDupEnable) {
            rh.changeDupEnable = false;
            WaitingShow.cancel();
            // On option 0 the stored change becomes current and its pass's goods are shown; any
            // other option shows changeDupError as a message.
            if (rh.changeDupOption == 0) {
                currentDup = changeDup;
                currentPass = changePass;
                dif = changeDif;
                MessageBox mb = new MessageBox();
                mb.init(new DuplicatePassGoods(currentPass.goods, mb));
                current.show(new TipActivity(mb, null));
            } else {
                MessageManager.getInstance().addMessageItem(new MessageItem(rh.changeDupError));
            }
        }
    }

}
