/*
 * Handles taps on the button that starts sleeping together with the target user. An existing bong
 * friend opens ChatActivity directly; any other user, or no loaded user, goes through
 * FriendCheckTask instead.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;

final class BongFriendClickListener implements View.OnClickListener {
    final ImTogetherSleepFriendActivity activity;

    BongFriendClickListener(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.targetUser == null || !activity.targetUser.isBongFriend()) {
            new FriendCheckTask(this).c(new Object[0]);
        } else {
            // Only reached when targetUser is non-null and a bong friend, so its imUsername is
            // used to look up the friend's IM account for the chat extras.
            ImFriendAccount account = SdkHolder.sdk.getFriendByName(activity.targetUser.imUsername);
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", account.imUsername);
            intent.putExtra("userNick", account.name);
            intent.putExtra("key_send_sleep_together", true);
            intent.putExtra("key_send_sport_together", false);

            // Started for a result under request code 23333, so the activity's result handling
            // sees the chat's outcome.
            activity.startActivityForResult(intent, 23333);
        }
    }
}
