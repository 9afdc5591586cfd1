package com.dalrerel.social.social.friends;

import android.support.v4.view.ViewPager;

final class BongPksPageListener implements ViewPager.OnPageChangeListener {
    final  BongPksActivity pksActivity;

    BongPksPageListener(BongPksActivity bongPksActivity) {
        pksActivity = bongPksActivity;
    }

    @Override
    public final void onPageScrolled(int pos, float pageOffset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int pos) {
        // Stores the single-int callback's argument in the activity's startPosition. The other two
        // callbacks are ignored.
        pksActivity.startPosition = pos;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
