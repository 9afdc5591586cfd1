package com.dalrerel.curve.curve;

import android.widget.AbsListView;

final class SyncScrollListener implements AbsListView.OnScrollListener {
    final GuiderPageFragment fragment;

    SyncScrollListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getChildAt(0) != null) {
            // Half the session button height, rounded: 45 px gives 23.
            int selectScrollYDiff = (int) (0.5 + fragment.sessionBtnHeight / 2.0f);
            // From the third position on, the other list's rows are shifted up by that amount and the
            // scrolled list is left as is. Nearer the top, both lists, the scrolled one included, are set to the same position.
            if (firstVisibleItem > 1) {
                if (view != fragment.sessionInfoList) {
                    fragment.sessionInfoList.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop() - selectScrollYDiff);
                }
                if (view != fragment.sessionCurveList) {
                    fragment.sessionCurveList.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop() - selectScrollYDiff);
                }
            } else {
                fragment.sessionInfoList.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
                fragment.sessionCurveList.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
            }
        }
    }
}
