package com.evrabex.tool;

import com.evrabex.window.Activity;

/**
 * An operator/platform channel. A channel with its own pay or user system says so; the base has neither.
 */
public abstract class Channel {

    private int channel_id;

    public Channel(int channelId) {
        channel_id = channelId;
    }

    public abstract void init(android.app.Activity activity);

    public abstract Activity login();

    public abstract boolean getLogingState();

    public abstract void onCheckAcoount(PlatformUser user);

    public int getChannel_id() {
        return channel_id;
    }

    public boolean isHas_pay() {
        return false;
    }

    public boolean isHas_user() {
        return false;
    }

    public void showUser() {
    }

    public void enterGame(String serverId) {
    }
}
