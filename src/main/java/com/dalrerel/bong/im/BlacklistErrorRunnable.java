package com.dalrerel.bong.im;

import android.widget.Toast;

/** Tells that a member could not be taken off the group's blacklist. */
final class BlacklistErrorRunnable implements Runnable {
    final GroupBlacklistActivity activity;

    BlacklistErrorRunnable(GroupBlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "移出失败", Toast.LENGTH_SHORT).show();
    }
}
