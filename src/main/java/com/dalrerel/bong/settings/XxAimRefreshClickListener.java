/*
 * Starts saving the XX aim settings from the refresh button: it shows a cancelable progress
 * dialog, then either goes straight to saveAim or first sends the stand-up command through the
 * activity's bleClient.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class XxAimRefreshClickListener implements View.OnClickListener {
    final UserAimForXXActivity activity;

    XxAimRefreshClickListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.refreshing), true, true);
        this.activity.progressDialog.show();
        // Only a saved setup on an X or XX band writes the stand-up interval first. Otherwise
        // saveAim runs at once.
        if (!this.activity.saved || !SdkHolder.sdk.user.isBongXOrXX()) {
            UserAimForXXActivity.saveAim(this.activity);
        } else {
            // The same bleClient object is reused, and its hex command is replaced with the
            // current standUpMins before each send.
            this.activity.bleClient.setHexCommand(BongCommands.buildStandUpCommand(0, this.activity.standUpMins));
            SdkHolder.sdk.sendCommand((BaseCommand) this.activity.bleClient);
        }
    }
}
