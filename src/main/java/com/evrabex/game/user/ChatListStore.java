package com.evrabex.game.user;


/** Keeps the chat lines while the chat room is closed. */
public class ChatListStore {
    private static ChatListStore instance;

    public ChatMsgList msg = new ChatMsgList();
    public static ChatListStore getInstance() {
        if (instance == null) {
            instance = new ChatListStore();
        }
        return instance;
    }

}
