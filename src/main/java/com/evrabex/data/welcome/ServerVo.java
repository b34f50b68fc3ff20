package com.evrabex.data.welcome;


public class ServerVo {

    public int state;
    public int port;
    public int serverID;
    public String getHost() { return null; }

}
