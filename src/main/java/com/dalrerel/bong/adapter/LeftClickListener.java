/*
 * Sends a tap on a message row's left area to the adapter's listener, with the row position taken
 * from the view tag.
 */
package com.dalrerel.bong.adapter;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    LeftClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onLeftClick((Integer) v.getTag());
        }
    }
}
