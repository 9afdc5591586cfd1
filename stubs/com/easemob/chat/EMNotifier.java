// Stand-in for the Easemob IM SDK 2.x (not served as a jar): announces new messages. notifyOnNewMsg
// plays the notification sound and vibrates as the chat options say; messages that arrive while
// the app is in the background get a status-bar notification worded by the app's
// OnMessageNotifyListener, cleared again by EMChatManager.activityResumed.
package com.easemob.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMNotifier {
    private static final int NOTIFICATION_ID = 341;
    private static final String CHANNEL_ID = "easemob_messages";
    private static EMNotifier instance;

    private final Context context;
    private final Set<String> notifiedUsers = new HashSet<>();
    private int notifiedMessages;

    private EMNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EMNotifier getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EMNotifier(context);
        }
        return instance;
    }

    public void notifyOnNewMsg() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if (!options.getNotificationEnable()) {
            return;
        }
        if (options.getNoticedByVibrate()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
        }
        if (options.getNoticedBySound()) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /** A message arrived; shown in the status bar when the app is not in the foreground. */
    synchronized void onMessage(EMMessage message) {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if (!options.getNotificationEnable() || isAppInForeground()) {
            return;
        }
        notifiedUsers.add(message.getFrom());
        notifiedMessages++;
        OnMessageNotifyListener listener = options.notifyListener;
        String text = null;
        String title = null;
        int icon = 0;
        if (listener != null) {
            text = notifiedMessages == 1 ? listener.onNewMessageNotify(message)
                    : listener.onLatestMessageNotify(message, notifiedUsers.size(), notifiedMessages);
            title = listener.onSetNotificationTitle(message);
            icon = listener.onSetSmallIcon(message);
        }
        if (text == null) {
            text = notifiedUsers.size() + " contacts sent " + notifiedMessages + " messages";
        }
        if (title == null) {
            title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
                .setWhen(message.getMsgTime()).setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** The user is back in the app: the notification and its counts go. */
    synchronized void reset() {
        notifiedUsers.clear();
        notifiedMessages = 0;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    private boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid() || context.getPackageName().equals(process.processName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
