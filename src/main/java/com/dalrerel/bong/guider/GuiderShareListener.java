package com.dalrerel.bong.guider;

import android.view.View;

/**
 * Each click builds a new ShareLinkTask and hands it this listener, which holds the adapter.
 */
final class GuiderShareListener implements View.OnClickListener {

    final GuiderPagerAdapter adapter;

    GuiderShareListener(GuiderPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        new ShareLinkTask(this).c();
    }
}
