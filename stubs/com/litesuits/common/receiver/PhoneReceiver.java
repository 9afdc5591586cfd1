// Stand-in for the LiteSuits android-common phone receiver (not served as a jar): for the
// phone-state and outgoing-call broadcasts it is registered for, it tells listener a the
// call state (a_2 constants) and the number.
package com.litesuits.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneReceiver extends BroadcastReceiver {

    /** Call states handed to the listener. */
    public static final class a_2 {
        /** No call. */
        public static final int a = 0;
        /** An outgoing call was dialled. */
        public static final int b = 1;
        /** The phone is ringing. */
        public static final int c = 2;
        /** A call is in progress. */
        public static final int d = 3;
    }

    /** Hears call states. */
    public interface b_2 {
        void a(int state, String phoneNumber);
    }

    /** The listener; set by the app after creating the receiver. */
    public b_2 a;

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        b_2 l = a;
        if (l == null || intent == null) {
            return;
        }
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            l.a(a_2.b, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                l.a(a_2.c, number);
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                l.a(a_2.d, number);
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                l.a(a_2.a, number);
            }
        }
    }
}
