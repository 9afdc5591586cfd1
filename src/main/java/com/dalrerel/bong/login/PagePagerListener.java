/*
 * Keeps WelcomeActivity's dot indicator and pageIndex in step with the ViewPager. On each page
 * selection it disables every dot, records the position, enables that position's dot and refreshes
 * that page's fragment.
 */
package com.dalrerel.bong.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerel.sdk.BaseFragment;

import java.util.Iterator;

final class PagePagerListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    PagePagerListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        Iterator iterator = activity.dots.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setEnabled(false);
        }
        activity.pageIndex = position;
        ((View) activity.dots.get(position)).setEnabled(true);
        // onUpdate is called only on a fragment that is added, so pages not yet attached are
        // skipped.
        if (((BaseFragment) activity.fragments.get(position)).isAdded()) {
            ((BaseFragment) activity.fragments.get(position)).onUpdate();
        }
    }
}
