/*
 * Handles the reset-password reply for step three. On success it logs the current session out and
 * signs in with the new password through the activity's login. Otherwise it shows the
 * modify-failed dialog.
 */
package com.dalrerel.bong.password;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class SetPasswordCallback extends com.litesuits.http.h.a.b_2 {
    final PsdReset3InputNewActivity activity;
    /**
     * Holds the new password that clickNext passes in.
     */
    final String code;

    SetPasswordCallback(PsdReset3InputNewActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * 第一步 : 重置密码
     */
    @Override
    protected final void a(Object data) {

        UserSecurityResult result = (UserSecurityResult) data;
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (result.isOkAndCheckLogin()) {
            /** 证明 验证码 正确 , 进入下一步**/

            // 暂时 退出登录
            SdkHolder.sdk.logout2();

            /** 最后步骤，成功后直接 登录进入主页 **/
            activity.login(activity.phone, code);

        } else {
            // 失败
            DialogUtils.showDialogFromRes(activity.activity, R.string.tips, R.string.psd_modify_failed);
        }
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {

        // A transport failure only closes the dialog; the user stays on the form and can retry.
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
