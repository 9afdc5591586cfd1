package com.dalrerel.social.social.friends;

import android.support.v4.view.ViewPager;

final class BongPksPageListener implements ViewPager.f {
    final  BongPksActivity pksActivity;

    BongPksPageListener(BongPksActivity bongPksActivity) {
        pksActivity = bongPksActivity;
    }

    @Override
    public final void a(int pos, float pageOffset) {
    }

    @Override
    public final void a(int pos) {
        // Stores the single-int callback's argument in the activity's pageOffset. The other two
        // callbacks are ignored.
        pksActivity.pageOffset = pos;
    }

    @Override
    public final void b(int state) {
    }
}
