// Stand-in for the Umeng analytics SDK's agent (obfuscated name com.umeng.a.f; analytics are not
// rebuilt). Nothing is sent: sessions, page views and events are logged, and page views with the
// time spent on them.
//   a()                     start of the app's analytics
//   b(Context) / a(Context) session resumed / paused (an activity comes forward / goes away)
//   a(String) / b(String)   page shown / left
//   a(Context, id, map, n)  event id with attributes and a counted value
package com.umeng.a;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static final String TAG = "UmengAnalytics";
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

    public static void a() {
        Log.i(TAG, "analytics started (nothing is sent)");
    }

    public static void b(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void a(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static synchronized void a(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start " + page);
    }

    public static synchronized void b(String page) {
        Long start = pageStarts.remove(page);
        Log.d(TAG, "page end " + page + (start != null ? " after " + (SystemClock.elapsedRealtime() - start) + " ms" : ""));
    }

    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
        Log.i(TAG, "event " + eventId + " " + attributes + " value " + value);
    }
}
