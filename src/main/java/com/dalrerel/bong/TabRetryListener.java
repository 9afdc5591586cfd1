/*
 * Dialog button handler that calls openUserInfo() on the tab activity; it reads neither the dialog
 * nor the button.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

final class TabRetryListener implements DialogInterface.OnClickListener {
    final TabActivity activity;

    TabRetryListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openUserInfo();
    }
}
