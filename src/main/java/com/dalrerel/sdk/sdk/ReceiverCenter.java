/*
 * Registers phone, SMS and screen receivers on one Context and gives each a listener that holds
 * this center, so the listeners can reach its context, sdk and polling state. startListening does
 * anything only while phoneReceiver is null and the user check passes, so a second call before
 * stopListening is a no-op. stopListening passes the daemon service's polling action to a helper,
 * clears polling and unregisters the receivers. Notification detection is switched on and off only
 * when sdk.notifyEnable is set.
 */
package com.dalrerel.sdk.sdk;

import android.content.Context;
import android.content.IntentFilter;

import com.dalrerel.sdk.service.BongDaemonService;
import com.litesuits.common.a.c_2;
import com.litesuits.common.receiver.PhoneReceiver;
import com.litesuits.common.receiver.ScreenReceiver;
import com.litesuits.common.receiver.SmsReceiver;

/**
 * 信息监听中心
 *
 */
public final class ReceiverCenter {

    /**
     * Shared SDK singleton; the listeners read user, alApps, preferences and notifyEnable through
     * it.
     */
    BongSdk sdk = BongSdk.getInstance();

    Context context;
    private PhoneReceiver phoneReceiver;
    private SmsReceiver smsReceiver;
    private ScreenReceiver screenReceiver;
    private c_2 pendingJob;
    /**
     * Set to true by ScreenListener when it schedules the repeating polling alarm. ScreenListener
     * and stopListening reset it to false, and it keeps the alarm from being scheduled twice.
     */
    boolean polling = false;
    /**
     * Package that was on top when ScreenListener last launched the lock screen; only
     * ScreenListener writes it.
     */
    String lockedPackage;

    public ReceiverCenter(Context context) {
        this.context = context;
    }

    /**
     * 开启监听
     */
    public final void startListening() {
        // start receiver
        if (phoneReceiver == null && sdk.user.isBongXOrXX()) {
            com.litesuits.android.b.a_2.c("ReceiverCenter","============： 开启信息监听... ");
            if (phoneReceiver == null) {
                phoneReceiver = new PhoneReceiver();
            }
            PhoneListener phoneListener = new PhoneListener(this);
            try {
                IntentFilter phoneFilter = new IntentFilter();
                phoneFilter.addAction("android.intent.action.PHONE_STATE");
                phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
                // Maximum priority puts this receiver first among ordered-broadcast receivers for
                // these actions.
                phoneFilter.setPriority(Integer.MAX_VALUE);
                // Each registration sits in its own try, so a failure here still lets the SMS and
                // screen receivers be set up.
                context.registerReceiver(phoneReceiver, phoneFilter);
                phoneReceiver.a = phoneListener;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (smsReceiver == null) {
                smsReceiver = new SmsReceiver();
            }
            SmsListener smsListener = new SmsListener(this);
            try {
                smsReceiver.a = smsListener;
                IntentFilter smsFilter = new IntentFilter();
                smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                smsFilter.setPriority(Integer.MAX_VALUE);
                context.registerReceiver(smsReceiver, smsFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (screenReceiver == null) {
                screenReceiver = new ScreenReceiver();
            }
            screenReceiver.a(context, new ScreenListener(this));
            if (sdk.notifyEnable) {
                NotificationDetectHelper.enableNotificationDetect(context);
            }
        }
    }

    /**
     * 停止监听
     */
    public final void stopListening() {
        try {
            com.litesuits.android.b.a_2.c("ReceiverCenter","============： 注销信息监听... ");
            com.litesuits.common.d.j.a(context, BongDaemonService.class, "cn.bong.android.action.polling");
            polling = false;
            if (phoneReceiver != null) {
                try {
                    // Unregister failures are caught so the rest of the teardown still runs.
                    // phoneReceiver is then nulled so a later startListening passes its null check
                    // and registers again.
                    context.unregisterReceiver(phoneReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                phoneReceiver = null;
            }
            if (smsReceiver != null) {
                try {
                    context.unregisterReceiver(smsReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (screenReceiver != null) {
                screenReceiver.a(context);
            }
            if (pendingJob != null) {
                pendingJob.a();
            }
            if (sdk.notifyEnable) {
                NotificationDetectHelper.disableNotificationDetect(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
