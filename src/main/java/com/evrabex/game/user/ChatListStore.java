package com.evrabex.game.user;


public class ChatListStore {

    public ChatMsgList msg;
    public static ChatListStore getInstance() { return null; }

}
