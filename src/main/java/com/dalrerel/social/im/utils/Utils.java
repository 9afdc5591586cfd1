package com.dalrerel.social.im.utils;

import android.os.Build;

/**
 * Platform version checks of the IM screens.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
