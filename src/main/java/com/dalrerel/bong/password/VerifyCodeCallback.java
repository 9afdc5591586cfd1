/*
 * Handles the verify-code reply from step two. A good result opens step three with the phone
 * number and the checked code, then finishes step two. A bad result shows the server message under
 * a code-failed title.
 */
package com.dalrerel.bong.password;

import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class VerifyCodeCallback extends com.litesuits.http.h.a.b_2 {
    final PsdReset2CodeActivity activity;


    /**
     * 从界面传过来。
     */
    final String code;

    VerifyCodeCallback(PsdReset2CodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected final void a(Object data) {

        UserSecurityResult result = (UserSecurityResult) data;

        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (result.isOkAndCheckLogin()) {
            // 下一步，设置新密码
            Intent i = new Intent();
            i.setClass(activity, PsdReset3InputNewActivity.class);
            i.putExtra("phone", activity.phone);
            // Step three sends this code again with the new password, so it is the same code the
            // server just accepted.
            i.putExtra("code", code);
            activity.startActivity(i);
            // Finishing step two runs its onDestroy, which stops the countdown and unregisters the
            // receiver.
            activity.finish();
        } else {

            // 验证失败
            DialogUtils.showDialog(activity.activity,
                    activity.getString(R.string.code_failed), result.message);
        }
    }


    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {

        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // After a transport failure the user stays on step two and can submit again.
        SdkHolder.sdk.options.handleException(exception);

    }

}
