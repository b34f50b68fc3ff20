package com.evrabex.resource;


public class ChatExpression {

    public static String getExpStr(int index) { return null; }

}
