/*
 * Error hooks for Reg6NameActivity: each of the three overrides opens the same reg_fail dialog and
 * differs only in the message resource, exp_client, exp_network or exp_server.
 */
package com.dalrerel.bong.reg;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.DialogUtils;

final class RegErrorCallback extends com.litesuits.http.h.a.a_2 {
    final Reg6NameActivity activity;

    @Override
    protected final void a() {
        DialogUtils.showDialogFromRes(activity.activity, R.string.reg_fail, R.string.exp_client);
    }

    @Override
    protected final void b() {
        DialogUtils.showDialogFromRes(activity.activity, R.string.reg_fail, R.string.exp_network);
    }

    @Override
    protected final void c() {
        DialogUtils.showDialogFromRes(activity.activity, R.string.reg_fail, R.string.exp_server);
    }

    RegErrorCallback(Reg6NameActivity reg6NameActivity) {
        activity = reg6NameActivity;
    }
}
