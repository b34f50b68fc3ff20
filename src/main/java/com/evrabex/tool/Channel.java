package com.evrabex.tool;

import com.evrabex.window.Activity;

public abstract class Channel {

    public Channel(int channelId) {
    }

    public void init(android.app.Activity activity) {}

    public Activity login() { return null; }

    public boolean getLogingState() { return false; }

    public void onCheckAcoount(PlatformUser user) {}

    public int getChannel_id() { return 0; }

    public boolean isHas_pay() { return false; }

    public boolean isHas_user() { return false; }

    public void showUser() {}

    public void enterGame(String serverId) {}

}
