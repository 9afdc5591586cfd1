/*
 * Turns posted status-bar notifications into "phone_msg" broadcasts through MessageBroadcaster,
 * with a channel picked from the posting app's package name. It plugs into
 * NotificationDetectService as its listener. The int hook only passes the service to a tagged
 * helper call and returns 1.
 */
package com.dalrerel.sdk.sdk;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import app.bong.firmware.ShareChannels;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.sdk.helper.MessageBroadcaster;
import com.litesuits.common.service.NotificationDetectService;

final class NotificationForwarder extends NotificationDetectService.a_2 {

    /**
     * Context handed to MessageBroadcaster for each forwarded notification.
     */
    final Context context;

    NotificationForwarder(Context context){
        this.context = context;
    }

    @Override
    public final int a(NotificationDetectService service) {
        com.litesuits.android.b.a_2.c(NotificationDetectHelper.TAG,"service: " + service);
        return 1;
    }

    /**
     * Nothing is sent when the notification is null, when its ticker text is null, or when it
     * comes from the downloads provider package.
     */
    @Override
    public final void a(StatusBarNotification notification) {
        BleLog.b(NotificationDetectHelper.TAG, "onNotificationPosted via Listener");
        if (notification != null) {
            String pkg = notification.getPackageName();
            // channel stays null for any package other than the three matched below, and the
            // message is still sent with that null channel. Example: another app's notification
            // with ticker text goes out with channel null.
            ShareChannels.Channel channel = null;
            // equalsIgnoreCase lets package names that differ only in letter case still match.
            if ("com.tencent.mm".equalsIgnoreCase(pkg)) {
                channel = ShareChannels.Channel.Weixi;
            } else if ("com.tencent.mobileqq".equalsIgnoreCase(pkg)) {
                channel = ShareChannels.Channel.QQ;
            }else if ("com.dalrerel.bong".equalsIgnoreCase(pkg)) {
                channel = ShareChannels.Channel.BongApp;
            }
            if (notification.getNotification().tickerText != null) {
                if (!"com.android.providers.downloads".equalsIgnoreCase(pkg)) {
                    // The package name becomes the sender field, and the ticker text's bytes, in
                    // the platform default charset, become the payload.
                    MessageBroadcaster.sendMessageWithSubType(context, "phone_msg", channel, notification.getPackageName(),
                            notification.getNotification().tickerText.toString().getBytes());
                }
            }
        }
    }
}
