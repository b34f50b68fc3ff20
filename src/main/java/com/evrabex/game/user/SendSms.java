/*
 * Sends a text through Android's default SmsManager, then queues the given tip in the game's
 * messages; with no sent or delivery intents passed, the tip is added whatever the outcome.
 */
package com.evrabex.game.user;

import android.telephony.SmsManager;

import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;

public class SendSms {

    private static SendSms instance;

    public static SendSms getInstance() {
        if (instance == null) {
            instance = new SendSms();
        }
        return instance;
    }

    public void sendSms(String number, String message, String tip) {
        SmsManager.getDefault().sendTextMessage(number, null, message, null, null);
        MessageManager.getInstance().addMessageItem(new MessageItem(tip));
    }

}
