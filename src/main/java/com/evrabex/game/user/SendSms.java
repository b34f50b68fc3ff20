package com.evrabex.game.user;


public class SendSms {

    public static SendSms getInstance() { return null; }

    public void sendSms(String number, String message, String tip) {}

}
