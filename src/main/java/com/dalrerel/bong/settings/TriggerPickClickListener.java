/*
 * Resets the top bar, then opens trigger selection for the activity's app. It passes the checked
 * triggers, null as the third argument and 5692 as the request code.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class TriggerPickClickListener implements View.OnClickListener {
    final MessageNotifySettingActivity activity;

    TriggerPickClickListener(MessageNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initTopBar();
        TriggerSelectActivity.start(this.activity, activity.appId, null, activity.checkedTriggers, 5692);
    }
}
