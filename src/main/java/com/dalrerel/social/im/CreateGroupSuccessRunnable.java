/*
 * Runs on the UI thread after a group is created: it closes the progress dialog, then sets
 * RESULT_OK before finishing, so the caller receives the result.
 */
package com.dalrerel.social.im;

import android.app.Activity;

final class CreateGroupSuccessRunnable implements Runnable {
    final CreateGroupTask owner;

    CreateGroupSuccessRunnable(CreateGroupTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.progressDialog.dismiss();
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
