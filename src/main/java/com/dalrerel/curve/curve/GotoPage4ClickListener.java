/*
 * Moves the host UserGuiderActivity's pager to page 4 on click; page 3's next button uses it
 * through the cast activity.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class GotoPage4ClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    GotoPage4ClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((UserGuiderActivity) fragment.getActivity()).viewPager.setCurrentItem(4);
    }
}
