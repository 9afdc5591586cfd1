// Stand-in for the older LiteSuits task helper (obfuscated, not served as a jar): the top
// running task.
package com.litesuits.common.e;

import android.app.ActivityManager;
import android.content.Context;

public class h {
    public static ActivityManager.RunningTaskInfo a(Context context) {
        return com.litesuits.common.d.i.a(context);
    }
}
