package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMNotifier;

/**
 * New chat messages that no open chat took (ChatActivity listens at a higher priority and keeps
 * the messages of its own conversation): announced by sound and vibration, then the unread count
 * and the session list are refreshed.
 */
final class NewMessageReceiver extends BroadcastReceiver {
    final ImSessionActivity activity;

    NewMessageReceiver(ImSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();
        EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();
        ImSessionActivity.refreshUnreadCount();
        if (activity.sessionMode == 0 && activity.sessionFragment != null) {
            activity.sessionFragment.refreshList();
        }
    }
}
