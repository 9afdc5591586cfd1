/*
 * Prints one line to standard output for each sender in the "fromuser" extra and each group in the
 * "fromgroup" extra; a missing array is skipped. Unlike the command and ack receivers here, it
 * does not abort the broadcast.
 */
package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OfflineMessageReceiver extends BroadcastReceiver {

    final ImSessionActivity activity;

    OfflineMessageReceiver(ImSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] fromUsernames = intent.getStringArrayExtra("fromuser");
        String[] groupIds = intent.getStringArrayExtra("fromgroup");
        if (fromUsernames != null) {
            for (String fromUser : fromUsernames) {
                System.out.println("收到user离线消息：" + fromUser);
            }
        }
        if (groupIds != null) {
            for (String groupId : groupIds) {
                System.out.println("收到group离线消息：" + groupId);
            }
        }
    }
}
