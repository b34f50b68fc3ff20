package com.evrabex.net.handler;

import com.evrabex.data.Message;
import com.evrabex.data.item.BagItems;
import com.evrabex.data.item.ItemValue;
import com.evrabex.game.user.smithy.ItemSimple;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;

/** Chat: sending lines, attaching items to them, and the chat lines the server pushes. */
public class AttachHandler {
    public static final int SEND_PROP = 401, PROP_INFO = 402, SEND_MESSAGE = 403, CHAT_LINE = 404,
            SAVE_SHORTCUT = 405, BAG = 406, BUY = 407;

    public boolean sendPropEnable;
    public boolean propInfoEnable;
    public int propInfoOption;
    public int getIndex;
    public ItemValue itemValue;
    public boolean buyEnable;
    public String buyString;

    /** Attaches an item; the answer's getIndex is the key a chat line carries for it. */
    public void reqSendProp(byte equiped, int key) {
        ConnPool.send(new Packet(SEND_PROP).encodeByte(equiped).encodeInt(key));
    }

    public void reqProInfo(int key) {
        ConnPool.send(new Packet(PROP_INFO).encodeInt(key));
    }

    /** The server delivers the line as CHAT_LINE pushes to everyone on the channel, the sender too. */
    public void reqSendMessage(byte channel, int targetId, String targetName, String text, String prop) {
        ConnPool.send(new Packet(SEND_MESSAGE).encodeByte(channel).encodeInt(targetId).encodeString(targetName)
                .encodeString(text).encodeString(prop));
    }

    /** Stores a shortcut phrase of the role on the server. */
    public void reqSaveShortcut(byte index, String text) {
        ConnPool.send(new Packet(SAVE_SHORTCUT).encodeByte(index).encodeString(text));
    }

    /** Buys one item of the shop at price type priceType; the answer is a text, the new bag comes as a BAG push. */
    public void reqBuyItem(int itemId, int priceType) {
        ConnPool.send(new Packet(BUY).encodeInt(itemId).encodeByte(priceType));
    }

    public void handle(Packet p) {
        switch (p.getCmd()) {
        case SEND_PROP:
            getIndex = p.decodeInt();
            sendPropEnable = true;
            break;
        case PROP_INFO:
            int option = p.decodeByte();
            if (option == 0) {
                itemValue = new ItemValue(p);
            }
            propInfoOption = option;
            propInfoEnable = true;
            break;
        case CHAT_LINE:
            int id = p.decodeInt();
            String name = p.decodeString();
            byte channel = p.decodeByte();
            ChatListStore.getInstance().msg.add(new Message(id, name, p.decodeString(), channel, p.decodeInt()));
            break;
        case BAG:
            ItemSimple.getInstance().read(p);
            BagItems.getInstance().read(p);
            break;
        case BUY:
            buyString = p.decodeString();
            buyEnable = true;
            break;
        }
    }
}
