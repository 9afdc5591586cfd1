/*
 * When its dialog button is clicked, stores the SDK's corrected current time in preferences under
 * "battery_tip_time".
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

import com.dalrerel.sdk.SdkHolder;

final class BatteryTipListener implements DialogInterface.OnClickListener {
    final TabActivity activity;

    BatteryTipListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SdkHolder.sdk.preferences.put("battery_tip_time", SdkHolder.sdk.getCorrectedTime());
    }
}
