/*
 * Handles a delete tap on one TLUserResult row. A user whose bongMac is null or empty is deleted
 * straight away, while one with a bongMac first goes through showDeleteConfirm; both paths pass
 * the activity's mac.
 */
package com.dalrerel.bong.settings;

import android.text.TextUtils;
import android.view.View;

import com.dalrerel.sdk.model.TLUserResult;

final class UserItemClickListener implements View.OnClickListener {
    final TiggerLightUserActivity.UserAdapter adapter;
    final TLUserResult user;

    UserItemClickListener(TiggerLightUserActivity.UserAdapter adapter, TLUserResult user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(this.user.bongMac)) {
            this.adapter.activity.deleteUser(this.user.userId, this.adapter.activity.mac);
        } else {
            this.adapter.activity.showDeleteConfirm(this.user.bongMac, this.user.userId, this.adapter.activity.mac);
        }
    }
}
