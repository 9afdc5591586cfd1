/*
 * Pauses the grid's image loading during a fling and resumes it in every other scroll state.
 */
package com.dalrerel.social.im;

import android.widget.AbsListView;

import com.dalrerel.social.im.utils.Utils;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final ImageGrid owner;

    ScrollStateListener(ImageGrid owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // pause image loading while the list is flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // Pausing happens only when Utils.hasHoneycomb() is false; otherwise flinging leaves
            // loading running.
            if (!Utils.hasHoneycomb())
                owner.imageLoader.setPauseWork(true);
        } else {
            owner.imageLoader.setPauseWork(false);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {

    }
}
