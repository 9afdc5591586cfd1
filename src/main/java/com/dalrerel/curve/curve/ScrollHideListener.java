/*
 * Hides the fragment's headerContainer with GONE on every scroll callback, whatever the positions.
 * This class never shows it again and ignores scroll state changes.
 */
package com.dalrerel.curve.curve;

import android.view.View;
import android.widget.AbsListView;

final class ScrollHideListener implements AbsListView.OnScrollListener {

  final BongDayFragment fragment;

  ScrollHideListener(BongDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
    fragment.headerContainer.setVisibility(View.GONE);
  }
}
