/*
 * Handles the reply to saving aim targets on the old aim screen: the progress dialog closes on
 * both the reply and the exception path, and a good reply writes the calorie and sleep targets
 * into the local user.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.ApiBaseResult;

final class OldAimSaveTask extends com.litesuits.http.h.a.b_2 {
    final UserAimActivityOld activity;

    OldAimSaveTask(UserAimActivityOld userAimActivityOld) {
        this.activity = userAimActivityOld;
    }

    @Override
    protected final void a(Object obj) {
        ApiBaseResult apiBaseResult = (ApiBaseResult) obj;
        this.activity.progressDialog.dismiss();
        // Only a reply passing isOkAndCheckLogin updates the local user. Other replies and
        // exceptions both end in showUpdateFailDialog.
        if (apiBaseResult.isOkAndCheckLogin()) {
            this.activity.user.setTargetCalorie(this.activity.targetCalorie);
            this.activity.user.setTargetSleepTime(this.activity.targetSleepTime);
            SdkHolder.sdk.setUser(this.activity.user);
            this.activity.finish();
            return;
        }
        this.activity.showUpdateFailDialog();
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {
        this.activity.progressDialog.dismiss();
        // Unlike the reply path, an exception is also passed to
        // SdkHolder.sdk.options.handleException before the failure dialog appears.
        SdkHolder.sdk.options.handleException(exception);
        this.activity.showUpdateFailDialog();
    }
}
