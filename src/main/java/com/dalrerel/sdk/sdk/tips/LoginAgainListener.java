/*
 * Dialog button handler that closes the login tips screen, clears the SDK's busy flag and calls
 * showLoginPage(false). LoginQuitListener does the same but passes true.
 */
package com.dalrerel.sdk.sdk.tips;

import android.content.DialogInterface;

import com.dalrerel.sdk.sdk.BongSdk;

final class LoginAgainListener implements DialogInterface.OnClickListener {
final LoginTipsActivity activity;

LoginAgainListener(final LoginTipsActivity activity) {
        super();
        this.activity = activity;
        }

public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
        BongSdk.getInstance().busy.set(false);
        BongSdk.getInstance().showLoginPage(false);
        }
}
