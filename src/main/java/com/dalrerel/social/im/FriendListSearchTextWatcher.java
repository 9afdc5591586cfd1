/*
 * Filters the friend list as the search text changes and swaps the header. Non-empty text shows
 * the clear button and hides the shortcut rows container; empty text does the reverse.
 */
package com.dalrerel.social.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FriendListSearchTextWatcher implements TextWatcher {
    final FriendListFragment fragment;

    FriendListSearchTextWatcher(FriendListFragment fragmentl) {
        fragment = fragmentl;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter gets the text on every change, including the empty text left after the clear
        // button is used.
        fragment.adapter.getFilter().filter(s);
        if (s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.headerContainer.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the clear button's space in the layout while
            // hidden.
            fragment.clearButton.setVisibility(View.INVISIBLE);
            fragment.headerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
