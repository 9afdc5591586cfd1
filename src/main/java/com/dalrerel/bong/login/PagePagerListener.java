package com.dalrerel.bong.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerel.sdk.BaseFragment;

import java.util.Iterator;

final class PagePagerListener implements ViewPager.f {
    final WelcomeActivity activity;

    PagePagerListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void a(int position, float offset) {
    }

    @Override
    public final void a(int position) {
        Iterator iterator = activity.dots.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setEnabled(false);
        }
        activity.pageIndex = position;
        ((View) activity.dots.get(position)).setEnabled(true);
        if (((BaseFragment) activity.fragments.get(position)).isAdded()) {
            ((BaseFragment) activity.fragments.get(position)).onUpdate();
        }
    }
}
