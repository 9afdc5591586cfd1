/*
 * Handles page 5's next button. When the stored first-use time is above zero, it moves the
 * UserGuiderActivity pager to page 6; otherwise it finishes the activity.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class SyncNextClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    SyncNextClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (GuiderPageFragment.firstUseTime > 0) {
            ((UserGuiderActivity) fragment.getActivity()).viewPager.setCurrentItem(6);
        } else {
            fragment.getActivity().finish();
        }
    }
}
