/*
 * Starts a ShareLinkTask on each click of the profile page's share button, passing this listener
 * to the task.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final GuiderPageFragment fragment;

    ShareClickListener(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new ShareLinkTask(this).c();
    }
}
