/*
 * Creates a chat group on the server from NewGroupActivity's inputs and the member list in the
 * "newmembers" intent extra. The Easemob create calls block, and the outcome is posted back with
 * runOnUiThread, either as CreateGroupSuccessRunnable or as CreateGroupFailureRunnable carrying
 * the exception.
 */
package com.dalrerel.social.im;

import android.content.Intent;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class CreateGroupTask implements Runnable {
    final NewGroupActivity activity;
    final Intent intent;

    CreateGroupTask(NewGroupActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // create group on server
        String groupName = activity.groupNameEditText.getText().toString().trim();
        // The description is not trimmed, unlike the name above.
        String desc = activity.introductionEditText.getText().toString();
        String[] members = intent.getStringArrayExtra("newmembers");
        try {
            // The public checkbox picks the call; the member-invite checkbox is read only on the
            // private path.
            if (activity.publicCheckBox.isChecked()) {
                EMGroupManager.getInstance().createPublicGroup(groupName, desc, members, true);
            } else {
                EMGroupManager.getInstance().createPrivateGroup(groupName, desc, members, activity.memberInviteCheckBox.isChecked());
            }
            activity.runOnUiThread(new CreateGroupSuccessRunnable(this));
        } catch (final EaseMobException e) {
            activity.runOnUiThread(new CreateGroupFailureRunnable(this, e));
        }
    }
}
