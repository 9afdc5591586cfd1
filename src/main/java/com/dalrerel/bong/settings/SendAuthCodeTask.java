/*
 * Posts the send-code request and updates the phone-change screen with the answer. c() signs the
 * parameter map, posts it to the send-phone-code endpoint and parses a UserSecurityResult. a()
 * closes the loading dialog. For a null or non-OK result it shows an explained error; on success
 * it shows a toast and starts the resend countdown.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.http.g.a.e_2;

import java.util.Map;

final class SendAuthCodeTask extends com.litesuits.android
        .a.p {
    final SendAuthCodeClickListener listener;
    final Map params;

    SendAuthCodeTask(SendAuthCodeClickListener listener, Map params) {
        super();
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        UserSecurityResult ret = (UserSecurityResult) result;
        listener.activity.loadingDialog.dismiss();
        if (ret == null || !ret.isOk()) {
            Activity activity = listener.activity.activity;
            String string = listener.activity.getString(R.string.tips);
            BongSdk sdk = SdkHolder.sdk;
            DialogUtils.showDialog(activity, string, BongSdk.getChangePhoneMessage(ret));
            return;
        }
        SdkHolder.dataStore.showToast(R.string.auth_code_send);
        // resetCountdown runs before the first delayed message, so AuthCodeCountdownHandler counts
        // down from the fresh value. The button stays disabled until that handler enables it again
        // at zero.
        listener.activity.resetCountdown();
        listener.activity.handler.sendEmptyMessageDelayed(1, 1000);
        listener.activity.sendCodeButton.setEnabled(false);
    }

    @Override
    protected final Object c() throws Exception {
        return (UserSecurityResult) SdkHolder
                    .sdk.httpClient.a(new ApiException
                    (ApiUrls.sendPhoneCode).a(new e_2(ApiParamBuilder.buildSignedParams(this.params)))).a(UserSecurityResult.class);
    }
}
