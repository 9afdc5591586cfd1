/*
 * Reacts to the registration reply for Reg6NameActivity. A result passing isOkAndCheckLogin chains
 * straight into activity.login with the kept name and password, and leaves the progress dialog up.
 * Any other result, or an exception, dismisses the dialog: the first then shows a retry dialog,
 * the second is passed to activity.callback.
 */
package com.dalrerel.bong.reg;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class RegisterCallback extends com.litesuits.http.h.a.b_2 {
    final Reg6NameActivity activity;
    final String name;
    final String password;

    @Override
    protected final void a(Object obj) {
        if (((UserSecurityResult) obj).isOkAndCheckLogin()) {
            activity.login(name, password);
            return;
        }
        activity.progressDialog.dismiss();
        DialogUtils.showDialogFromRes(activity.activity, R.string.reg_fail, R.string.reg_fail_retry);
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {
        activity.progressDialog.dismiss();
        activity.callback.a(exception);
    }

    RegisterCallback(Reg6NameActivity reg6NameActivity, String str, String password) {
        activity = reg6NameActivity;
        name = str;
        this.password = password;
    }
}
