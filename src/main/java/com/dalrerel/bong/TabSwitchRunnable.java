/*
 * Replaces the contents of the tab activity's content container with the stored tabView. An
 * IllegalArgumentException from removeAllViews is swallowed, so addView still runs.
 */
package com.dalrerel.bong;

final class TabSwitchRunnable implements Runnable {
    final TabCheckedListener listener;

    TabSwitchRunnable(TabCheckedListener listener1) {
        listener = listener1;
    }

    @Override
    public final void run() {
        try {
            listener.activity.contentContainer.removeAllViews();
        } catch (IllegalArgumentException e) {

        }

        listener.activity.contentContainer.addView(listener.activity.tabView);
    }
}
