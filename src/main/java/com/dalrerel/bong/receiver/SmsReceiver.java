/*
 * Scans incoming SMS for a six-digit verification code and posts it to BongSdk's deviceHelper.
 */
package com.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.dalrerel.sdk.sdk.BongSdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * 短信监听
 */
public class SmsReceiver extends BroadcastReceiver {
    private static final String TAG = SmsReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "收到广播：" + intent.getAction());
            Bundle bundle = intent.getExtras();
            // A multipart message arrives as several PDUs; their bodies are joined in order before
            // matching, so a code split across parts is still found.
            Object objects[] = (Object[]) bundle.get("pdus");
            if (objects != null) {
                int smsCount = objects.length;
                String body = "";
                for (int i = 0; i < smsCount; i++) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) objects[i]);
                    body += sms.getMessageBody();
                }
                // The greedy ".*" makes group 1 the six digits directly before "(bong验证码)":
                // "1234567(bong验证码)" yields "234567".
                Pattern pattern = Pattern.compile(".*([0-9]{6})\\(bong验证码\\).*");
                Matcher matcher = pattern.matcher(body);
                if (matcher.find()) {
                    String code = matcher.group(1);
                    BongSdk.getInstance().deviceHelper.post(code);
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing extras or a malformed PDU, is printed and swallowed
            // instead of being thrown from onReceive.
            e.printStackTrace();
        }
    }
}
