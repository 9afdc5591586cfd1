/*
 * Saves aim targets in two steps: c() posts params to the user-info endpoint and turns the outcome
 * into an Integer code, and a() acts on that code. A positive code is the step target, which is
 * sent to the band with listeners that finish or fail the screen; -69 means the server save is all
 * that is needed.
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

final class AimSaveTask extends p {
    final UserAimActivity activity;
    final Map params;

    AimSaveTask(UserAimActivity userAimActivity, Map map) {
        super();
        this.activity = userAimActivity;
        this.params = map;
    }

    @Override
    protected final Object c() throws Exception {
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
        // Null is treated as -1, so it reaches the failure dialog.
        Integer num = result == null ? Integer.valueOf(-1) : (Integer) result;
        // Example: a step target of 8000 is sent as a command, while a target of 0 is not above
        // zero and shows the failure dialog.
        if (num > 0) {
            SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.buildStepTargetCommand(num), new AimSaveSuccessCallback(this), new AimSaveErrorCallback(this)));
        } else if (num == -69) {
            this.activity.progressDialog.dismiss();
            SdkHolder.dataStore.showMessage(R.string.update_suc);
            this.activity.finish();
        } else {
            this.activity.progressDialog.dismiss();
            this.activity.showUpdateFailDialog();
        }
    }
}
