package com.dalrerel.bong.settings;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final UserInfoActivity activity;

    BackClickListener2(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Back taps go through clickBack with no view.
        this.activity.clickBack(null);
    }
}
