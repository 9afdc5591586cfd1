/*
 * Maps a picker index to a sleep target of index × 15 + 240 minutes, so index 4 gives 300, then
 * refreshes the top bar.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.views.NumberPickerDialog;

final class XxAimSleepListener implements NumberPickerDialog.ValueListener {
    final UserAimForXXActivity activity;

    XxAimSleepListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onValueSelected(int selectIndex) {
        this.activity.targetSleepTime = (selectIndex * 15) + 240;
        this.activity.initTopBar();
    }
}
