/*
 * Runs on the UI thread after group creation fails: it closes the progress dialog and shows a long
 * toast reading "Failed to create group:" followed by the exception's localized message.
 */
package com.dalrerel.social.im;

import android.widget.Toast;

import com.easemob.exceptions.EaseMobException;

final class CreateGroupFailureRunnable implements Runnable {
    final CreateGroupTask owner;
    final EaseMobException exception;

    CreateGroupFailureRunnable(CreateGroupTask owner, EaseMobException e) {
        this.owner = owner;
        exception = e;
    }

    @Override
    public final void run() {
        owner.activity.progressDialog.dismiss();
        Toast.makeText(owner.activity, "创建群组失败:" + exception.getLocalizedMessage(),
                Toast.LENGTH_LONG).show();
    }
}
