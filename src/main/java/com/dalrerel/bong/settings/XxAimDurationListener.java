/*
 * Maps a picker index to a stand-up interval of index × 5 + 50 minutes, so index 2 gives 60, then
 * calls markSaved and refreshes the stand-up text.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.views.NumberPickerDialog;

final class XxAimDurationListener implements NumberPickerDialog.ValueListener {
    final UserAimForXXActivity activity;

    XxAimDurationListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onValueSelected(int selectIndex) {
        this.activity.standUpMins = (selectIndex * 5) + 50;
        UserAimForXXActivity.markSaved(this.activity);
        this.activity.refreshStandUpText();
    }
}
