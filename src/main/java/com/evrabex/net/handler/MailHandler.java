package com.evrabex.net.handler;


public class MailHandler {

    public static int newMailOption;
}
