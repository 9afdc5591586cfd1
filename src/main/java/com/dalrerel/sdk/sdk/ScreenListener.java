/*
 * Reacts to screen events for ReceiverCenter. On screen-on, a repeating alarm fires
 * BongDaemonService's polling action while sdk.alApps has entries, and center.polling keeps it
 * from being scheduled twice. If a lock secret is stored and the user check passes, the screen-on
 * handler then opens AppLockActivity over whichever other app's task is on top. On screen-off
 * there is only a tagged helper call.
 */
package com.dalrerel.sdk.sdk;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.sdk.service.BongDaemonService;
import com.litesuits.common.receiver.ScreenReceiver;

import java.util.Map;

final class ScreenListener implements ScreenReceiver.a_2 {

    final ReceiverCenter receiverCenter;

    ScreenListener(ReceiverCenter center){
        receiverCenter = center;
    }

    @Override
    public final void a() {
        // A null or empty app map ends polling: the flag goes false and the daemon's polling
        // action is passed to a helper.
        Map apps = receiverCenter.sdk.alApps;
        if (apps == null || apps.isEmpty()) {
            receiverCenter.polling = false;
            com.litesuits.android.b.a_2.c("ReceiverCenter","screenOn stop polling");
            com.litesuits.common.d.j.a(receiverCenter.context, BongDaemonService.class, "cn.bong.android.action.polling");
        }
        else if (!receiverCenter.polling) {
            com.litesuits.android.b.a_2.c("ReceiverCenter","screenOn start polling");
            Context context = receiverCenter.context;
            Intent service = new Intent(context, BongDaemonService.class);
            service.setAction("cn.bong.android.action.polling");
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for this
            // service intent each time, so scheduling again replaces the alarm instead of adding a
            // second one.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, service,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm first fires now and then every 700 ms. ELAPSED_REALTIME does not wake the
            // device, so alarms that fall due while it sleeps wait until it wakes.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 700l, pendingIntent);
            receiverCenter.polling = true;
        }
        else{
            com.litesuits.android.b.a_2.c("ReceiverCenter","screenOn no need to start polling");
        }

        ReceiverCenter center = receiverCenter;
        // The empty default stands for "no secret stored". The lock path runs only when the check
        // on psd returns false and the user check passes.
        String psd = center.sdk.preferences.getString("key_sl_secret", "");
        if (!com.litesuits.common.a.b_2.a(psd) && center.sdk.user.isBongXOrXX()) {
            ActivityManager.RunningTaskInfo task = com.litesuits.common.d.i.a(center.context);
            if (task != null) {
                String pkg = task.topActivity.getPackageName();
                com.litesuits.android.b.a_2.a("ReceiverCenter","pkg: "+pkg);
                // 非自已锁
                if (!pkg.equals(center.context.getPackageName())) {
                    // Recorded on the center before the lock activity starts.
                    center.lockedPackage = pkg;
                    Intent intent = new Intent(center.context.getApplicationContext(), AppLockActivity.class);
                    intent.putExtra("key_lock_psd", psd);
                    // NEW_TASK is required to start an activity from a non-activity context.
                    // CLEAR_TASK also clears any existing task the activity would join.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    center.context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void b() {
        // On screen-off the polling alarm and the polling flag are left as they are.
        com.litesuits.android.b.a_2.c("ReceiverCenter","screenOff stop polling");
    }
}
