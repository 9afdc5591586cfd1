/*
 * Empties the friend search box and hides the keyboard; the search text watcher then sees the
 * empty text, refilters the list and hides the clear button.
 */
package com.dalrerel.social.im;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    final FriendSelectFragment fragment;

    ClearClickListener(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchEdit.getText().clear();
        this.fragment.hideKeyboard();
    }
}
