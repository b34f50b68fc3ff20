package com.evrabex.welcome.main;

import com.evrabex.common.IEventCallback;

public class MenuAnimi {

    public MenuAnimi() {
    }

    public void setIEventCallback(IEventCallback cb) {}

    public void setCanStart() {}

    public void setClose() {}

    public boolean canPress() { return false; }

    public int getUpdateY() { return 0; }

    public void doing() {}

}
