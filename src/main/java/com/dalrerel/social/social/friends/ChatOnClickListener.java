/*
 * Opens ChatActivity for one user on click, passing the id and nickname given at construction.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.view.View;

import com.dalrerel.social.im.ChatActivity;

final class ChatOnClickListener implements View.OnClickListener {
    final UserProfileActivity activity;
    final String userId;
    final String userNick;

    ChatOnClickListener(UserProfileActivity activity, String userId, String userNick) {
        this.activity = activity;
        this.userId = userId;
        this.userNick = userNick;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ChatActivity.class);
        // chatType is fixed at 1 for every chat started here; a null id or nick is passed through
        // unchanged.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        intent.putExtra("userNick", userNick);

        activity.startActivity(intent);
    }
}
