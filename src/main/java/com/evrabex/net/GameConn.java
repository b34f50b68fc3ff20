package com.evrabex.net;


public class GameConn {

    public void openDirect(String hostPort, boolean flag) {}

    public void close() {}

}
