/*
 * Reloads the fragment's data for the action "REFRESH_DATA" only while the fragment is attached
 * and shows today or a history day; any other action is ignored.
 */
package com.dalrerel.curve.curve;

final class RefreshRunnable implements Runnable {
    final BongDayFragment fragment;
    final String action;

    RefreshRunnable(BongDayFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        if (fragment.isAdded() && "REFRESH_DATA".equals(action) && (fragment.isToday() || fragment.isHistoryDay())) {
            fragment.dataLoaded = false;
            fragment.refreshUi();
            BongDayFragment.forceLoadData(fragment, fragment.queryDate);
        }
    }
}
