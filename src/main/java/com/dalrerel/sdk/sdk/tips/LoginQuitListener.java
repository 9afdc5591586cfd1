/*
 * Dialog button handler that closes the login tips screen, clears the SDK's busy flag and calls
 * showLoginPage(true), the counterpart of LoginAgainListener.
 */
package com.dalrerel.sdk.sdk.tips;

import android.content.DialogInterface;

import com.dalrerel.sdk.sdk.BongSdk;

final class LoginQuitListener implements DialogInterface.OnClickListener {
final LoginTipsActivity activity;

LoginQuitListener(final LoginTipsActivity activity) {
        super();
        this.activity = activity;
        }

public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
        BongSdk.getInstance().busy.set(false);
        BongSdk.getInstance().showLoginPage(true);
        }
}
