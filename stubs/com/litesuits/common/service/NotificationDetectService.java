// Stand-in for the LiteSuits android-common notification listener (not served as a jar):
// a NotificationListenerService that hands every posted notification to the installed
// listener. c(context) tells whether the user granted notification access to it, b(context)
// opens the system screen where access is granted.
package com.litesuits.common.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationDetectService extends NotificationListenerService {

    /** Hears the service and the notifications it sees. */
    public abstract static class a_2 {
        /** The service was started; the result is the start mode onStartCommand returns. */
        public abstract int a(NotificationDetectService service);

        /** A notification was posted. */
        public abstract void a(StatusBarNotification notification);
    }

    private static volatile a_2 listener;

    /** Installs the listener. */
    public static void a(a_2 l) {
        listener = l;
    }

    /** Removes the listener: notifications are no longer handed on. */
    public static void a(Context context) {
        listener = null;
    }

    /** Whether notification access is granted to this service. */
    public static boolean c(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null) {
            return false;
        }
        ComponentName me = new ComponentName(context, NotificationDetectService.class);
        for (String name : enabled.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (me.equals(cn)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the notification-access settings; throws ActivityNotFoundException without one. */
    public static void b(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a_2 l = listener;
        return l != null ? l.a(this) : super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        a_2 l = listener;
        if (l != null) {
            l.a(sbn);
        }
    }
}
