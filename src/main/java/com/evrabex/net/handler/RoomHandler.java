package com.evrabex.net.handler;

import com.evrabex.game.battle.guide.Guide;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;

import java.util.ArrayList;

/** The room the role plays in: the match push and changing the room's duplicate. */
public class RoomHandler {
    public static final int MATCH = 501, CHANGE_DUP = 502;

    /** The role ids of the players in the room. */
    public ArrayList<Object> players = new ArrayList<Object>();
    public boolean matchHandlerEnable;
    public int matchOption;
    public boolean changeDupEnable;
    public int changeDupOption;
    public String changeDupError;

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
            Guide guide = Guide.getInstance();
            if (guide != null) {
                guide.mapIndex = mapIndex;
            }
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
        }
    }
}
