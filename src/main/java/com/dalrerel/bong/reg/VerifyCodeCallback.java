/*
 * Handles the check of an entered SMS code on Reg2CodeActivity, and dismisses the progress dialog
 * first. An accepted code is added as authCode to the activity's dataBundle, which goes to
 * Reg3PsdActivity under the data extra before this screen finishes. A refused code shows the
 * code_failed title with the server message and keeps the user here; exceptions go to
 * sdk.options.handle.
 */
package com.dalrerel.bong.reg;

import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class VerifyCodeCallback extends com.litesuits.http.h.a.b_2 {
    final Reg2CodeActivity activity;
    final String authCode;

    @Override
    protected final void a(Object obj) {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        activity.dismissProgressDialog();
        if (userSecurityResult.isOkAndCheckLogin()) {
            Intent intent = new Intent();
            intent.setClass(activity, Reg3PsdActivity.class);
            // Done before putExtra so the bundle attached to the intent already holds the code.
            activity.dataBundle.putString("authCode", authCode);
            intent.putExtra("data", activity.dataBundle);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        DialogUtils.showDialog(activity.activity, activity.getString(R.string.code_failed), userSecurityResult.message);
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {
        activity.dismissProgressDialog();
        SdkHolder.sdk.options.handle(exception);
    }

    VerifyCodeCallback(Reg2CodeActivity reg2CodeActivity, String authCode) {
        activity = reg2CodeActivity;
        this.authCode = authCode;
    }
}
