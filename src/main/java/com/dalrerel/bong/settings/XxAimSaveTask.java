/*
 * Runs the same two-step save as AimSaveTask for the XX screen, except that c() first sends the
 * SDK's userPreference through updatePreference. The Integer code it returns picks the path in
 * a(): a positive step target goes to the band, -69 finishes after the server save, and anything
 * else shows the failure dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.a.p;

import java.util.Map;

final class XxAimSaveTask extends p {
    final UserAimForXXActivity activity;
    final Map params;

    XxAimSaveTask(UserAimForXXActivity userAimForXXActivity, Map map) {
        super();
        this.activity = userAimForXXActivity;
        this.params = map;
    }

    @Override
    protected final Object c() throws Exception {
        // Any return value of the preference update is ignored, and only the post decides the
        // returned code.
        SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
        UserSecurityResult result = SdkHolder.sdk.postToUrl(ApiUrls.UPDATE_USER_INFO, this.params);
        if (result == null || !result.isOk()) {
            return Integer.valueOf(-1);
        }
        if (SdkHolder.sdk.user.isBongXOrXX()) {
            return Integer.valueOf(SdkHolder.sdk.getStepTarget());
        }
        // Saved on the server, no device to update
        return Integer.valueOf(-69);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        // Null becomes -1, so a missing result lands in the failure branch, and so does a step
        // target of 0, since only values above zero are sent.
        Integer num = result == null ? Integer.valueOf(-1) : (Integer) result;
        if (num > 0) {
            SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.buildStepTargetCommand(num), new XxAimSaveSuccessCallback(this), new XxAimSaveErrorCallback(this)));
        } else if (num == -69) {
            this.activity.dismissProgressDialog();
            SdkHolder.dataStore.showMessage(R.string.update_suc);
            this.activity.finish();
        } else {
            this.activity.dismissProgressDialog();
            UserAimForXXActivity.showUpdateFailDialog(this.activity);
        }
    }
}
