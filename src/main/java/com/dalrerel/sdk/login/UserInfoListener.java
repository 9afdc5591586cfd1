/*
 * Forwards the user-info reply to the activity's LoginHandler as message 0, so the nickname is
 * saved on the handler's thread; an error or a cancel finishes the activity without a result.
 */
package com.dalrerel.sdk.login;

import android.os.Message;

import com.litesuits.android.b.a_2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class UserInfoListener implements IUiListener {
    final QQLoginActivity activity;

    UserInfoListener(QQLoginActivity qqLoginActivity) {
        activity = qqLoginActivity;
    }

    @Override
    public final void onError(UiError e) {
        activity.finish();
    }

    @Override
    public final void onComplete(Object response) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 0;
        activity.handler.sendMessage(msg);
        a_2.c(QQLoginActivity.TAG, "onComplete Thread id: " + Thread.currentThread().getId());
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
