/*
 * Filters the public group list as the search text changes and shows the clear button only while
 * the text is non-empty. It reaches the activity through PublicGroupsUiRunnable's task, so the
 * adapter and clear button must already be assigned.
 */
package com.dalrerel.social.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class GroupSearchWatcher implements TextWatcher {
    final PublicGroupsUiRunnable owner;

    GroupSearchWatcher(PublicGroupsUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.owner.activity.groupAdapter.getFilter().filter(s);
        if (s.length() > 0) {
            owner.owner.activity.clearSearchButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so the search field does not shift as
            // text appears.
            owner.owner.activity.clearSearchButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
