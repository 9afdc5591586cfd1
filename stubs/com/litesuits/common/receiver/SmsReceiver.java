// Stand-in for the LiteSuits android-common SMS receiver (not served as a jar): for each
// sender in an incoming-SMS broadcast it hands the joined message text and the sender's
// address to listener a.
package com.litesuits.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmsReceiver extends BroadcastReceiver {

    /** Hears incoming messages. */
    public abstract static class a_2 {
        public abstract void a(String body, String address);
    }

    /** The listener; set by the app after creating the receiver. */
    public a_2 a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a_2 l = a;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (l == null || extras == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        Map<String, StringBuilder> bySender = new LinkedHashMap<String, StringBuilder>();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message == null) {
                continue;
            }
            String address = message.getOriginatingAddress();
            StringBuilder body = bySender.get(address);
            if (body == null) {
                body = new StringBuilder();
                bySender.put(address, body);
            }
            body.append(message.getMessageBody());
        }
        for (Map.Entry<String, StringBuilder> entry : bySender.entrySet()) {
            l.a(entry.getValue().toString(), entry.getKey());
        }
    }
}
