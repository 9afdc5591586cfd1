/*
 * Starts ChatActivity with chatType 1 and the IM username and nickname given at construction, then
 * finishes the profile activity.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.view.View;

import com.dalrerel.social.im.ChatActivity;

final class ChatClickListener implements View.OnClickListener {
    final UserProfileActivity activity;
    final String imUsername;
    final String nickname;

    ChatClickListener(UserProfileActivity userProfileActivity, String s, String s1) {
        activity = userProfileActivity;
        imUsername = s;
        nickname = s1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", imUsername);
        intent.putExtra("userNick", nickname);
        activity.startActivity(intent);
        // Finishing here removes the profile from the back stack, so leaving the chat skips over
        // it.
        activity.finish();
    }
}
