/*
 * On any progress status, hides the activity's sync header and sets its sync count to zero; the
 * status value itself is ignored.
 */
package com.dalrerel.bong;

import android.view.View;

import com.dalrerel.ble.command.BaseCommand;

final class ConnectFailCallback implements BaseCommand.ProgressListener {

    final BleSupportActivityGroup activity;

    ConnectFailCallback(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    public final void onProgress(int status) {
        ((BleSupportActivityGroup) activity).syncHeader.setVisibility(View.GONE);
        activity.syncCount = 0;
    }

}
