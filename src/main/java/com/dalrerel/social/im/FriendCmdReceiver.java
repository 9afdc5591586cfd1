package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;

/**
 * While the contact list is open, a friend-list command (a friend added or removed, category 10)
 * reloads it from the server. The broadcast goes on to the chat hub's command receiver, which
 * does the rest of the work.
 */
final class FriendCmdReceiver extends BroadcastReceiver {
    final ImFriendActivity activity;

    FriendCmdReceiver(ImFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EMMessage message = intent.getParcelableExtra("message");
        if (message != null && message.getBody() instanceof CmdMessageBody
                && "friendList".equals(((CmdMessageBody) message.getBody()).action)
                && "10".equals(message.getStringAttribute("category", "-1"))
                && activity.friendFragment != null) {
            activity.friendFragment.refreshFriends();
        }
    }
}
