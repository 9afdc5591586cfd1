// Stand-in for the older LiteSuits notification watcher (not served as a jar): an
// AccessibilityService that logs the notifications it sees. c(context) tells whether the user
// enabled it, b(context) opens the accessibility settings where it is enabled.
package com.litesuits.common.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class NotificationService extends AccessibilityService {

    /** Whether this accessibility service is enabled. */
    public static boolean c(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName me = new ComponentName(context, NotificationService.class);
        for (String name : enabled.split(":")) {
            if (me.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** Opens the accessibility settings. */
    public static void b(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            Log.i("NotificationService", event.getPackageName() + ": " + event.getText());
        }
    }

    @Override
    public void onInterrupt() {
    }
}
