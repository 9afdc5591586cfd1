// Stand-in for the LiteSuits android-common message display (obfuscated, not served as a
// jar), the type of the sdk's errorListener / SdkHolder.dataStore (the sdk's toaster is the
// same helper under another name): every show* form and c/a/toast put a
// Toast on screen (posted to the main thread), log and report write to android.util.Log.
package com.litesuits.common.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class f {
    private static final String TAG = "Toast";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public f(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private void post(final CharSequence text, final int duration) {
        if (text == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    private void toastRes(int resId, int duration) {
        post(context.getText(resId), duration);
    }

    public void show(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void show(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showMessage(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showMessage(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showRes(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void a(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showMessageRes(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showTip(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showTip(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showError(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showError(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void showErrorMessage(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showHint(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showInfo(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showNotice(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showText(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        post(text, Toast.LENGTH_LONG);
    }

    public void toast(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public void c(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public void c(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    /** An error given as a string resource: shown, and logged. */
    public void onError(int resId) {
        Log.e(TAG, String.valueOf(context.getText(resId)));
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    /** An error report: logged, not shown. */
    public void report(String text) {
        Log.e(TAG, String.valueOf(text));
    }

    public void log(String text) {
        Log.i(TAG, String.valueOf(text));
    }
}
