// Stand-in for the LiteSuits android-common screen watcher and notification helper
// (obfuscated, not served as a jar): an instance reports screen on/off to a listener through a
// registered receiver (a(context, listener) / a(context)); the static a(...) posts a
// notification that opens an activity of this app.
package com.litesuits.common.d;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.litesuits.common.receiver.ScreenReceiver;

public class h {
    private static final String CHANNEL = "lite_notice";
    private final ScreenReceiver receiver = new ScreenReceiver();

    /** Starts reporting screen on (a()) and off (b()) to listener. */
    public void a(Context context, ScreenReceiver.a_2 listener) {
        receiver.a(context, listener);
    }

    /** Stops reporting. */
    public void a(Context context) {
        receiver.a(context);
    }

    /** Posts a notification with ticker, title and text; tapping it opens activityClassName. */
    public static void a(Context context, String ticker, String title, String text, String activityClassName) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notices", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = activityClassName.hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        nm.notify(id, builder.build());
    }
}
