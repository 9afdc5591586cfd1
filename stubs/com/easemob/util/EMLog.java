// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the SDK's log. Lines go to logcat and
// the last ones are kept in memory, so EMChat.uploadLog can send them to the IM service stand-in.
package com.easemob.util;

import android.util.Log;

import java.util.ArrayDeque;

public class EMLog {
    private static final int KEPT_LINES = 200;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        synchronized (lines) {
            if (lines.size() == KEPT_LINES) {
                lines.removeFirst();
            }
            lines.addLast(System.currentTimeMillis() + " E/" + tag + ": " + msg);
        }
    }

    /** The kept lines, oldest first, one per line. */
    public static String dump() {
        StringBuilder sb = new StringBuilder();
        synchronized (lines) {
            for (String line : lines) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
