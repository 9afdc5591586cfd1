/*
 * Swaps the chat screen's avatar image for one of the activity's preloaded drawables, chosen by
 * the message's what value.
 */
package com.dalrerel.social.im;

import android.os.Handler;
import android.os.Message;

final class ChatHandler extends Handler {

    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }
    /**
     * msg.what is used as an index into avatarDrawables, so it must be within that array's bounds.
     */
    public void handleMessage(Message msg) {
        this.activity.avatarView.setImageDrawable(this.activity.avatarDrawables[msg.what]);
    }
}
