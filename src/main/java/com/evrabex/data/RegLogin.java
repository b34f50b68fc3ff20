package com.evrabex.data;


public class RegLogin {

    public static void reqLinkWeb(byte type) {}

}
