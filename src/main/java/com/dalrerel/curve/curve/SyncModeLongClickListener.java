/*
 * Long presses toggle the next sync strategy between full and incremental. Only a press made while
 * loadCount is still positive from an earlier press toggles it. Every press raises loadCount and
 * schedules SyncModeResetRunnable, which calls resetSyncCounter 10 s later.
 */
package com.dalrerel.curve.curve;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;

final class SyncModeLongClickListener implements View.OnLongClickListener {
    final BongDayFragment fragment;

    SyncModeLongClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (fragment.loadCount > 0) {
            boolean fullSync = !fragment.sdk2.uploadInProgress.get();
            fragment.sdk2.uploadInProgress.set(fullSync);
            BongDayFragment.resetSyncCounter(fragment);
            SdkHolder.dataStore.showMessage(fullSync ? "下一次同步策略:全量同步..." : "下一次同步策略:增量同步...");
        }
        fragment.loadCount = 1 + fragment.loadCount;
        if (fragment.loadCount > 0)
            fragment.circleView.postDelayed(new SyncModeResetRunnable(this), 10000L);
        return true;
    }

}
