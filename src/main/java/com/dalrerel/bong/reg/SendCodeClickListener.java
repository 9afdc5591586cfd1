/*
 * Sends the SMS code request for Reg2CodeActivity when clicked. It shows a progress dialog and
 * disables timerView so no second request starts while one is pending. It then calls
 * sdk.requestSmsCode, and also posts mobileNumber to SEND_AUTH_CODE with a SendCodeCallback for
 * the reply.
 */
package com.dalrerel.bong.reg;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

final class SendCodeClickListener implements View.OnClickListener {
    final Reg2CodeActivity activity;

    SendCodeClickListener(final Reg2CodeActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onClick(View view) {
        // Cancelable is false, so Back cannot close this dialog; the callbacks close it through
        // dismissProgressDialog.
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.code_sending), true, false);
        activity.progressDialog.show();
        activity.timerView.setEnabled(false);
        SdkHolder.sdk.requestSmsCode(activity.phoneNumber);
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", activity.phoneNumber);
        SdkHolder.httpConfig.send((new ApiException(ApiUrls.SEND_AUTH_CODE)).withBody(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))), (new SendCodeCallback(this)));
    }
}
