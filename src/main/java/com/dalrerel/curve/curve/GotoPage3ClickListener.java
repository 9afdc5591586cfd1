/*
 * Moves the host UserGuiderActivity's pager to page 3 on click; page 2's next button uses it
 * through the cast activity.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class GotoPage3ClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    GotoPage3ClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((UserGuiderActivity) fragment.getActivity()).viewPager.setCurrentItem(3);
    }
}
