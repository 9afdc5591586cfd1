/*
 * Each click creates a new ShareTask and gives it this listener, through which the task reaches
 * the adapter's activity and context.
 */
package com.dalrerel.bong.guider;

import android.view.View;

final class GuiderForXXShareListener implements View.OnClickListener {

    final GuiderForXXPagerAdapter adapter;

    GuiderForXXShareListener(GuiderForXXPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        new ShareTask(this).c();
    }
}
