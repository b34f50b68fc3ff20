package com.evrabex.common;

import com.umpay.demo.R;

import j2ab.android.appstar.J2ABMIDletActivity;

public class Consts {

    public static int current_server_id;
    public static String curr_ip_port;
    /**
     * The account server, "host:port": the system property game.server, else the resource
     * server_address (res/values/config.xml).
     */
    public static String DEFAULT_IP = System.getProperty("game.server") != null
            ? System.getProperty("game.server") : J2ABMIDletActivity.DEFAULT_ACTIVITY.getString(R.string.server_address);

    /** The cooperating channel the pay requests name: the channel's id, 0 without one. */
    public static int getCooperate() {
        return J2ABMIDletActivity.channel == null ? 0 : J2ABMIDletActivity.channel.getChannel_id();
    }

}
