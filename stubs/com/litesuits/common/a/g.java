// Stand-in for the LiteSuits android-common wake-lock helper (obfuscated, not served as a
// jar): b is a screen wake lock under the given tag; a() tells whether the screen is on,
// b() releases the lock. The static b(Context) tells whether Wi-Fi is the connected network.
package com.litesuits.common.a;

import android.content.Context;
import android.os.PowerManager;

public class g {
    private final PowerManager power;
    public PowerManager.WakeLock b;

    @SuppressWarnings("deprecation")
    public g(Context context, String tag) {
        power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        b = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, tag);
    }

    @SuppressWarnings("deprecation")
    public boolean a() {
        return power.isScreenOn();
    }

    public void b() {
        if (b.isHeld()) {
            b.release();
        }
    }

    public static boolean b(Context context) {
        return d_2.a(context);
    }
}
