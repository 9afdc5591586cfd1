/*
 * Runnable that asks the list view for a new layout pass each time it runs.
 */
package com.dalrerel.sdk.views;

final class LayoutRequester implements Runnable {
    final HorizontalListView listView;

    LayoutRequester(HorizontalListView view) {
        listView = view;
    }

    @Override
    public final void run() {
        listView.requestLayout();
    }
}
