/*
 * Forwards each click to clickShare, which itself ignores clicks while sharing or when there is no
 * share message.
 */
package com.dalrerel.sdk;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    
    final BongTogetherWebViewActivity activity;

    ShareClickListener(BongTogetherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.clickShare();
    }
}
