// Stand-in for the older LiteSuits notification helper (obfuscated, not served as a jar):
// cancels a posted notification by id.
package com.litesuits.common.e;

import android.app.NotificationManager;
import android.content.Context;

public class k {
    public static void a(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }
}
