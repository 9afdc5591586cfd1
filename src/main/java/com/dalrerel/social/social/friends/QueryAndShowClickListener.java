/*
 * Starts a new QueryAndShowTask for the profile in UserProfileActivity on every click, so repeated
 * taps send repeated requests.
 */
package com.dalrerel.social.social.friends;

import android.view.View;

final class QueryAndShowClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    QueryAndShowClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new QueryAndShowTask(this).c(new Object[0]);
    }
}
