package com.evrabex.net;


public class Packet {

    public byte decodeByte() { return 0; }

}
