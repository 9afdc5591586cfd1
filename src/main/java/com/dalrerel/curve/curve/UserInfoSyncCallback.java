/*
 * When a command completes, passes "key_set_for_user_info" and false to the fragment's SDK
 * preferences; progress reports are not listened for here.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;

final class UserInfoSyncCallback implements BaseCommand.CompleteListener {
    final BongDayFragment fragment;

    UserInfoSyncCallback(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        fragment.sdk2.preferences.b("key_set_for_user_info", false);
    }
}
