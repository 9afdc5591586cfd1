/*
 * Opens ChatActivity for one user when the bound view is clicked, passing chatType 1 plus the IM
 * user id and nickname captured at construction; setupTopBarActions creates it only when both
 * values are non-empty.
 */
package com.dalrerel.social.social;

import android.content.Intent;
import android.view.View;

import com.dalrerel.social.im.ChatActivity;

final class ChatClickListener implements View.OnClickListener {
  final NewUserProfileActivity activity;
  final String chatUserId;
  final String chatUserNick;

  ChatClickListener(NewUserProfileActivity profile, String userId, String userNick) {
    activity = profile;
    chatUserId = userId;
    chatUserNick = userNick;
  }

  @Override
  public final void onClick(View view) {
    Intent chatIntent = new Intent(activity, ChatActivity.class);
    chatIntent.putExtra("chatType", 1);
    chatIntent.putExtra("userId", chatUserId);
    chatIntent.putExtra("userNick", chatUserNick);
    activity.startActivity(chatIntent);
  }
}
