/*
 * Submits the phone-change request built from the given parameter map and handles the answer on
 * the password-check screen. c() signs the parameters, posts them to the change-phone endpoint and
 * parses the reply as a UserSecurityResult. a() closes the loading dialog and then does one of two
 * things. It either shows an explained error, or it logs the user out, stores the new number and
 * opens the login screen.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.im.ImContactManager;
import com.litesuits.http.g.a.e_2;

import java.util.Map;

final class ChangePhoneTask extends com
        .litesuits.android.a.p {
    final ModifyPhoneCheckPasswordActivity activity;
    final Map params;

    ChangePhoneTask(ModifyPhoneCheckPasswordActivity activity, Map params) {
        super();
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        UserSecurityResult ret = (UserSecurityResult) result;
        activity.loadingDialog.dismiss();
        // A null result and a non-OK result take the same error path, and getChangePhoneMessage
        // receives ret as it is, even when it is null.
        if (ret == null || !ret.isOk()) {
            // Wrong password: clear the input
            if (ret != null && ret.code == 5202) {
                activity.passwordInput.setText("");
                activity.passwordInput.setFocusable(true);
            }
            Activity activity = this.activity.activity;
            String string = this.activity.getString(R.string.tips);
            BongSdk sdk = SdkHolder.sdk;
            DialogUtils.showDialog(activity, string, BongSdk.getChangePhoneMessage(ret));
            return;
        }
        // On success both the SDK session and the IM contact session are logged out before the
        // number is stored under the "phone" preference key. This screen then finishes and
        // LoginActivity is started from the activity's context.
        SdkHolder.sdk.logout2();
        ImContactManager.getInstance().logout(null);
        SdkHolder.sdk.preferences.put("phone", activity.phone);
        SdkHolder.dataStore.showTip(R.string.set_modify_phone_success);
        activity.finish();
        Intent i = new Intent();
        i.setClass(activity.activity, LoginActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected final Object c() throws Exception {
        return (UserSecurityResult) SdkHolder
                    .sdk.httpClient.a(new ApiException
                    (ApiUrls.changePhone).a(new e_2(ApiParamBuilder.buildSignedParams(this.params)))).a(UserSecurityResult.class);
    }
}
