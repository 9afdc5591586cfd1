/*
 * Click handler on the code screen's timer label. It shows a non-cancelable sending dialog, asks
 * the SDK to request a code for the phone, and posts the same send-code request as onCreate;
 * ResendCodeCallback handles the reply.
 */
package com.dalrerel.bong.password;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

final class ResendCodeListener implements View.OnClickListener {
    final PsdReset2CodeActivity activity;

    ResendCodeListener(PsdReset2CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Stored on the activity so that ResendCodeCallback and cleanUp can dismiss it.
        activity.progressDialog = ProgressDialog.show(activity.activity, null, activity.getString(R.string.code_sending), true, false);
        activity.progressDialog.show();
        SdkHolder.sdk.requestSmsCode(activity.phone);
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", activity.phone);
        ApiException e = new ApiException(ApiUrls.SEND_AUTH_CODE);
        SdkHolder.httpConfig.execute(e.setHttpBody(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))), new ResendCodeCallback(this));
    }
}
