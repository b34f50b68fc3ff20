package com.evrabex.common;


public class Consts {

    public static int current_server_id;
    public static String curr_ip_port;
    public static String DEFAULT_IP;
    public static int getCooperate() { return 0; }

}
