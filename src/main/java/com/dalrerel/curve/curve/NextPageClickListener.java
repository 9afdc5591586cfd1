/*
 * Moves the fragment's pager one page forward; on the last page the ViewPager keeps the index in
 * range, so nothing moves.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    final BongDayFragment fragment;

    NextPageClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPager.setCurrentItem(1 + fragment.viewPager.getCurrentItem());
    }
}
