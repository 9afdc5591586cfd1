package com.dalrerel.social.social.hi;

import android.content.DialogInterface;

import com.dalrerel.sdk.model.HiFriend;

final class DeleteHiFriendListener implements DialogInterface.OnClickListener {
    final HiFriendListActivity activity;
    final int position;

    DeleteHiFriendListener(HiFriendListActivity hiFriendListActivity, int pos) {
        position = pos;
        activity = hiFriendListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The friend is read again by position at click time, so it is whatever row sits there
        // when the button is pressed. Only a friend with an account starts deletion.
        final HiFriend hiFriend = activity.adapter.getFriend(position);
        if (hiFriend.imAccount != null) {
            (new DeleteHiFriendTask(activity, hiFriend)).c(new Object[0]);
        }
    }

}
