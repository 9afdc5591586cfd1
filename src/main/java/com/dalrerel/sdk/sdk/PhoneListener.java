/*
 * Forwards incoming-call rings to MessageBroadcaster as "phone_msg" with the Call channel, the
 * caller's number as sender and a fixed text as payload. Every other call state is ignored.
 */
package com.dalrerel.sdk.sdk;

import app.bong.firmware.ShareChannels;
import com.dalrerel.sdk.helper.MessageBroadcaster;
import com.litesuits.common.receiver.PhoneReceiver;

final class PhoneListener implements PhoneReceiver.b_2 {

    final ReceiverCenter receiverCenter;

    PhoneListener(ReceiverCenter center){
        receiverCenter = center;
    }

    @Override
    public final void a(int state, String phoneNumber) {
        if(state == PhoneReceiver.a_2.c){  // RINGING
            MessageBroadcaster.sendMessageWithSubType(receiverCenter.context,"phone_msg", ShareChannels.Channel.Call, phoneNumber, "播入电话".getBytes());
        }
    }
}
