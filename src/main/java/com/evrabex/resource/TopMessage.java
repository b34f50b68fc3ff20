package com.evrabex.resource;


public class TopMessage {

    public static TopMessage getInstance() { return null; }

    public boolean messageShow;
}
