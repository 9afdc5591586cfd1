// Stand-in for the LiteSuits android-common screen receiver (not served as a jar): registered
// for screen on/off, it tells its listener a() when the screen goes on and b() when it goes off.
package com.litesuits.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ScreenReceiver extends BroadcastReceiver {

    /** Hears screen changes. */
    public interface a_2 {
        /** The screen went on. */
        void a();

        /** The screen went off. */
        void b();
    }

    private a_2 listener;
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        a_2 l = listener;
        if (l == null || intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            l.a();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            l.b();
        }
    }

    /** Registers this receiver on context and reports to listener. */
    public void a(Context context, a_2 listener) {
        if (registered) {
            a(context);
        }
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
        registered = true;
    }

    /** Unregisters this receiver from context. */
    public void a(Context context) {
        if (!registered) {
            return;
        }
        registered = false;
        listener = null;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w("ScreenReceiver", "was not registered on " + context, e);
        }
    }
}
