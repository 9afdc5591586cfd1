/*
 * Sends a tap on a message row's edit icon to the adapter's listener, with the row position taken
 * from the view tag.
 */
package com.dalrerel.bong.adapter;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    EditClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onEdit((Integer) v.getTag());
        }
    }
}
