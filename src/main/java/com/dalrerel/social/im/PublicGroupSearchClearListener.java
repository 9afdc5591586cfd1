/*
 * Clears the public-group search box when its clear button is pressed, reaching the activity
 * through the owning runnable's own owner.
 */
package com.dalrerel.social.im;

import android.view.View;

final class PublicGroupSearchClearListener implements View.OnClickListener {
    final PublicGroupsUiRunnable owner;

    PublicGroupSearchClearListener(PublicGroupsUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        // Triggers the watcher, which refilters with empty text.
        owner.owner.activity.queryEditText.getText().clear();
    }
}
