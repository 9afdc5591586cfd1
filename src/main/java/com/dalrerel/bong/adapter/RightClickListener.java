/*
 * Sends a tap on a message row's right area to the adapter's listener, with the row position taken
 * from the view tag.
 */
package com.dalrerel.bong.adapter;

import android.view.View;

final class RightClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    RightClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onRightClick((Integer) v.getTag());
        }
    }
}
