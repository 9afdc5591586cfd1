/*
 * Forwards each received SMS to MessageBroadcaster as "phone_msg" with the Sms channel. The sender
 * address goes in as sender and the body's default-charset bytes as payload.
 */
package com.dalrerel.sdk.sdk;

import app.bong.firmware.ShareChannels;
import com.dalrerel.sdk.helper.MessageBroadcaster;
import com.litesuits.common.receiver.SmsReceiver;

final class SmsListener extends SmsReceiver.a_2 {

    final ReceiverCenter receiverCenter;

    SmsListener(ReceiverCenter center){
        receiverCenter = center;
    }


    @Override
    public final void a(String body, String address) {
        MessageBroadcaster.sendMessageWithSubType(receiverCenter.context,"phone_msg", ShareChannels.Channel.Sms, address, body.getBytes());
    }
}
