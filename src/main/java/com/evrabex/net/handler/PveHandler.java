package com.evrabex.net.handler;


public class PveHandler {

    public void reqGuideOver() {}

}
