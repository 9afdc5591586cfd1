/*
 * Relays adapter notifications to the list view. A content change marks the data changed, while
 * invalidation calls reset instead. Both paths first reset notify and touch state, then invalidate
 * and request a layout.
 */
package com.dalrerel.sdk.views;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView view) {
        listView = view;
    }

    @Override
    public final void onChanged() {
        listView.markDataChanged();
        listView.resetNotifyState();
        listView.clearTouchState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.resetNotifyState();
        listView.clearTouchState();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
