// Stand-in for the Easemob IM SDK 2.x (not served as a jar): lets the app word the notification
// that the IM client shows for messages that arrive while the app is in the background.
package com.easemob.chat;

public interface OnMessageNotifyListener {
    String onNewMessageNotify(EMMessage message);

    String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);

    /** null keeps the app's label as title. */
    String onSetNotificationTitle(EMMessage message);

    /** 0 keeps the app's icon. */
    int onSetSmallIcon(EMMessage message);
}
