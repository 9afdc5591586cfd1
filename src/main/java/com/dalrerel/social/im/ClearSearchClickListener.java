/*
 * Clears the friend list's search box and hides the soft keyboard when the clear button beside it
 * is tapped.
 */
package com.dalrerel.social.im;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    ClearSearchClickListener(FriendListFragment fragmentl) {
        fragment = fragmentl;
    }

    @Override
    public void onClick(View v) {
        // Emptying the text fires FriendListSearchTextWatcher, which refilters the list and shows
        // the header rows again.
        fragment.searchEdit.getText().clear();
        fragment.hideKeyboard();
    }
}
