/*
 * Moves the fragment's pager one page back; at page 0 the target -1 is held at 0 by the ViewPager,
 * so the tap does nothing.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
    final BongDayFragment fragment;

    PreviousPageClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPager.setCurrentItem(-1 + fragment.viewPager.getCurrentItem());
    }
}
