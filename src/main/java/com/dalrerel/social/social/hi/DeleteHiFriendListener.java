package com.dalrerel.social.social.hi;

import android.content.DialogInterface;

import com.dalrerel.sdk.model.HiFriend;

final class DeleteHiFriendListener implements DialogInterface.OnClickListener {
    final HiFriendListActivity activity;
    private final HiFriend friend;

    DeleteHiFriendListener(HiFriendListActivity hiFriendListActivity, int pos) {
        activity = hiFriendListActivity;
        friend = hiFriendListActivity.adapter.getFriend(pos);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The friend is the one at the chosen position when the dialog was built, even if
        // the list changes before the button is pressed. Only a friend with an account starts deletion.
        if (friend.imAccount != null && friend.imAccount.gid > 0) {
            (new DeleteHiFriendTask(activity, friend)).c(new Object[0]);
        }
    }

}
