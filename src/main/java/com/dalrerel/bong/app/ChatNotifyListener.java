/*
 * Supplies the texts shown in chat message notifications. For a message whose category attribute
 * is 10 and whose type is 3, it also starts the sdk's background task before building the text.
 */
package com.dalrerel.bong.app;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.dalrerel.sdk.sdk.BongSdk;

final class ChatNotifyListener implements OnMessageNotifyListener {
    final BongApp app;

    ChatNotifyListener(BongApp app) {this.app = app;}

    @Override
    public final String onNewMessageNotify(EMMessage msg) {
        // Missing attributes default to "-1" and match nothing. A non-numeric value throws
        // NumberFormatException, which is printed, so the notification text is still returned.
        try {
            int category = Integer.valueOf(msg.getStringAttribute("category", "-1"));
            int type = Integer.valueOf(msg.getStringAttribute("type", "-1"));
            if (category == 10) {
                if (type == 3) {
                    BongSdk.getInstance().startBackgroundTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "你的vela好友 " + BongSdk.getInstance().getFriendDisplayName(msg.getFrom()) + " 发来了一条消息哦";
    }

    @Override
    public final String onLatestMessageNotify(EMMessage msg, int fromUsersNum, int messageNum) {
        return fromUsersNum + "个vela好友，发来了" + messageNum + "条消息";
    }

    @Override
    public final String onSetNotificationTitle(EMMessage msg) {
        return null;
    }

    @Override
    public final int onSetSmallIcon(EMMessage msg) {
        //设置小图标
        return 0;
    }
}
