package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;

/**
 * A long press on "我" on the contact list opens the chat settings.
 */
final class OpenSettingLongClickListener implements View.OnLongClickListener {
    final ImFriendActivity activity;

    OpenSettingLongClickListener(ImFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.startActivity(new Intent(activity, ImSettingActivity.class));
        return true;
    }
}
