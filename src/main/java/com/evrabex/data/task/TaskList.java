package com.evrabex.data.task;

import com.evrabex.net.Packet;

public class TaskList {

    private static TaskList instance;
    private boolean hasNewMessage;
    private boolean taskMessage;

    public static TaskList getInstance() {
        if (instance == null) {
            instance = new TaskList();
        }
        return instance;
    }

    /** From the role login: a new task can be taken, a finished task can be handed in. */
    public void read(Packet p) {
        hasNewMessage = p.decodeBoolean();
        taskMessage = p.decodeBoolean();
    }

    public boolean isTaskMessage() {
        return taskMessage;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

}
