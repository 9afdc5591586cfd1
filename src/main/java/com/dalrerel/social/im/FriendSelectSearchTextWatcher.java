/*
 * Refilters the friend list on every change to the search text, and shows the clear button only
 * while the text is non-empty.
 */
package com.dalrerel.social.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FriendSelectSearchTextWatcher implements TextWatcher {

    final FriendSelectFragment fragment;

    FriendSelectSearchTextWatcher(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.adapter.getFilter().filter(s);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the text is
        // emptied.
        if (s.length() > 0) {
            this.fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
