package com.evrabex.net.handler;

import com.evrabex.data.duplicate.MainlandDatas;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;

import java.util.ArrayList;

/** The room the role plays in: the match push, entering the duplicate room and changing its duplicate. */
public class RoomHandler {
    public static final int MATCH = 501, CHANGE_DUP = 502, ROOM = 503;

    /** The role ids of the players in the room. */
    public ArrayList<Object> players = new ArrayList<Object>();
    public boolean matchHandlerEnable;
    public int matchOption;
    public boolean changeDupEnable;
    public int changeDupOption;
    public String changeDupError;
    public boolean roomEnable;
    /** The room's duplicate (0 for none), pass and difficulty. */
    public int roomDupId;
    public int roomPassId;
    public byte roomDif;

    public void reqRoom() {
        ConnPool.send(new Packet(ROOM));
    }

    public void reqChangeDup(int dupId, int passId, byte dif) {
        ConnPool.send(new Packet(CHANGE_DUP).encodeInt(dupId).encodeInt(passId).encodeByte(dif));
    }

    public void handle(Packet p) {
        int option = p.decodeByte();
        switch (p.getCmd()) {
        case MATCH:
            // The match push carries the tutorial's map index (1 or 2) and the room's players.
            int mapIndex = p.decodeByte();
            ArrayList<Object> ids = new ArrayList<Object>();
            for (int i = p.decodeByte(); i > 0; i--) {
                ids.add(p.decodeInt());
            }
            Guide.getInstance().mapIndex = mapIndex;
            players = ids;
            matchOption = option;
            matchHandlerEnable = true;
            break;
        case CHANGE_DUP:
            if (option != 0) {
                changeDupError = p.decodeString();
            }
            changeDupOption = option;
            changeDupEnable = true;
            break;
        case ROOM:
            // The lands of duplicates, the room's players, then its duplicate, pass and difficulty.
            MainlandDatas.getInstance().decode(p);
            players = new ArrayList<Object>();
            for (int i = p.decodeByte(); i > 0; i--) {
                players.add(p.decodeInt());
            }
            roomDupId = p.decodeInt();
            roomPassId = p.decodeInt();
            roomDif = p.decodeByte();
            roomEnable = true;
            break;
        }
    }
}
