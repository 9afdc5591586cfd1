/*
 * Hands every touch on the list to its gestureDetector; the returned flag tells Android whether
 * the event was consumed.
 */
package com.dalrerel.sdk.views;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView view) {
        listView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
