package com.evrabex.data.task;


public class TaskList {

    public static TaskList getInstance() { return null; }

    public boolean isTaskMessage() { return false; }

    public boolean isHasNewMessage() { return false; }

}
