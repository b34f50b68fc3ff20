package com.evrabex.welcome;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.Control;

public class ServerList extends Control {

    public ServerList(byte zoneIndex) {
    }

    public void setIEventCallback(IEventCallback cb) {}

    public int getServerCount() { return 0; }

    public int getPressIndex() { return 0; }

    public void resetPressIndex() {}

    public void destroy() {}

}
