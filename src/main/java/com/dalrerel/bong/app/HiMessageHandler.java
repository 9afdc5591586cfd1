/*
 * Rebroadcasts each chat command message from EMChatCMDReceiver through MessageBroadcaster, tagged
 * "bong_msg_hi", passing the sender and the content encoded with the platform default charset.
 */
package com.dalrerel.bong.app;

import com.dalrerel.sdk.helper.MessageBroadcaster;
import com.dalrerel.sdk.sdk.EMChatCMDReceiver;

final class HiMessageHandler extends EMChatCMDReceiver.MessageSender {
  final BongApp app;

  HiMessageHandler(BongApp app) {
    this.app = app;
  }

  @Override
  public final void sendMessage(String from, String content) {
    MessageBroadcaster.sendMessage(
        app.getApplicationContext(),
        "bong_msg_hi",
        from,
        content.getBytes()
    );
  }
}
