/*
 * Moves the host UserGuiderActivity's pager to page 1 on click; page 0's next button uses it, and
 * the host must be a UserGuiderActivity.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class GotoPage1ClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    GotoPage1ClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserGuiderActivity activity = (UserGuiderActivity) fragment.getActivity();
        activity.viewPager.setCurrentItem(1);
    }
}
