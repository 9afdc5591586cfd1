// Stand-in for the Getui push SDK (not served as a jar; the push service is not rebuilt). No
// network: initialize() gives this install a client id (kept in SharedPreferences) and hands it
// to the app the way the SDK does, as a broadcast with action
// "com.igexin.sdk.action.<PUSH_APPID meta-data>" and extras action=10002, clientid. A message
// arrives only when a tester gives one to receive(): it reaches the app the same way, with
// action=10001 and its payload. Feedback for a message is logged and reported as not sent.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "getui_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Log.i(TAG, "initialize: clientid " + clientId);
        announceClientId(context);
    }

    /** Push is never off in this stand-in; the call is only logged. */
    public void turnOnPush(Context context) {
        Log.i(TAG, "turnOnPush");
    }

    /** Acknowledges a pushed message; nothing is sent here, so the result is false. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i(TAG, "sendFeedbackMessage(" + taskId + ", " + messageId + ", " + actionId + "): no push service, not sent");
        return false;
    }

    /** A pushed message with this payload, handed to the app as the SDK hands one on (action 10001). */
    public void receive(Context context, String taskId, String messageId, byte[] payload) {
        Intent intent = appIntent(context, 10001);
        if (intent != null) {
            intent.putExtra("taskid", taskId);
            intent.putExtra("messageid", messageId);
            intent.putExtra("payload", payload);
            context.sendBroadcast(intent);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void announceClientId(Context context) {
        Intent intent = appIntent(context, 10002);
        if (intent != null) {
            intent.putExtra("clientid", clientId);
            context.sendBroadcast(intent);
        }
    }

    /** The broadcast the SDK sends the app: action "com.igexin.sdk.action.<PUSH_APPID>"; null without the app id. */
    private static Intent appIntent(Context context, int action) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("PUSH_APPID");
                appId = value != null ? value.toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        if (appId == null) {
            Log.w(TAG, "no PUSH_APPID meta-data: nothing handed to the app");
            return null;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", action);
        intent.putExtra("appid", appId);
        return intent;
    }
}
