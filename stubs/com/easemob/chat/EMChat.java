// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the SDK's entry point. The app marks
// the end of its start-up with setAppInited (broadcasts of messages that arrive before are held
// until then) and can send the SDK's log to the IM service stand-in.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.google.gson.JsonObject;

public class EMChat {
    private static final EMChat instance = new EMChat();
    volatile boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().releaseHeldBroadcasts();
    }

    /** Sends the SDK's recent log lines to the IM service stand-in, on a background thread. */
    public void uploadLog(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject args = new JsonObject();
                    args.addProperty("text", EMLog.dump());
                    EMChatManager.getInstance().link().call("log", args);
                    callback.onSuccess();
                } catch (EaseMobException e) {
                    callback.onError(EMChatManager.ERROR_NETWORK, e.getMessage());
                }
            }
        }, "easemob-uploadlog").start();
    }

    /**
     * The app's Context. The app never hands one to the SDK, so it is taken from the running
     * application (ActivityThread.currentApplication, set on a device and under Robolectric before
     * Application.onCreate). Not cached, as Robolectric makes a new application for each test.
     */
    static Context appContext() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to run the IM client in", e);
        }
        if (context == null) {
            throw new IllegalStateException("the IM client is used before the application exists");
        }
        return context;
    }
}
