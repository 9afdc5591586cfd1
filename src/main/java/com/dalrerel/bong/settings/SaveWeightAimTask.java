/*
 * Saves a target weight for UserWeightAimActivity. c posts params to the target weight endpoint.
 * Only when isOk holds does it record the current weight for dateKey and set the target weight on
 * the activity's user, and then it returns the result.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.Map;

final class SaveWeightAimTask extends p {
    final UserWeightAimActivity activity;
    final Map params;

    SaveWeightAimTask(UserWeightAimActivity userWeightAimActivity, Map map) {
        this.activity = userWeightAimActivity;
        this.params = map;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        // A null or non-ok result shows the failure dialog and keeps the screen open; the weight
        // save in c was skipped in that case too.
        if (userSecurityResult == null || !userSecurityResult.isOk()) {
            UserWeightAimActivity.showUpdateFailDialog(this.activity);
            return;
        }
        SdkHolder.dataStore.showTip(R.string.update_suc);
        // setUser stores the user object that c already changed, so the target weight set in c is
        // what gets kept here.
        SdkHolder.sdk.setUser(this.activity.user);
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    protected final Object c() throws Exception {
        UserSecurityResult userSecurityResult = SdkHolder.sdk.postToUrl(ApiUrls.TARGET_WEIGHT, this.params);
        if (userSecurityResult != null && userSecurityResult.isOk()) {
            SdkHolder.sdk.saveWeight(this.activity.dateKey, this.activity.weight, 1);
            this.activity.user.setTargetWeight(this.activity.aim);
        }
        return userSecurityResult;
    }
}
