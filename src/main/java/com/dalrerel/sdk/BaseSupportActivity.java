/*
 * Base class for themed SDK activities. It applies the white or black theme from sdk before
 * creation and hands each launching and new intent to sdk.handleIntent. On resume, if a user is
 * logged in, it shows any pending timeline result once as a dialog. The class-name tag set in
 * onCreate is passed to f.a and f.b in onResume and onPause. sdk is the field inherited from
 * SdkHolder.
 */
package com.dalrerel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalrerel.sdk.TimeLineWrapper.StringResult;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.ResourceIds.StyleRes;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.umeng.a.f;

public abstract class BaseSupportActivity extends BaseTopBarActivity implements SdkHolder {

    /**
     * The Handler is created along with the activity on the thread that constructs it, so
     * postDelayed runs its work on that thread.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public Activity activity;
    /**
     * This field is static, so each subclass's onCreate overwrites it with its own simple name,
     * and umengTag copies it right after.
     */
    private static String defaultTag = BaseSupportActivity.class.getSimpleName();
    protected String umengTag = defaultTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the theme is set before any view is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        defaultTag = this.getClass().getSimpleName();
        umengTag = defaultTag;
        activity = this;
        sdk.handleIntent(this, getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.handleIntent(this, intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2.c(umengTag,"umeng tag： "+umengTag);
        }
        f.a(umengTag);
        f.b(this);
        if (sdk.user.isLogin()) {
            StringResult result = sdk.timeLineWrapper.result;
            if (result != null) {
                AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, result.key, result.value);
                builder.setPositiveButton(StringRes.know, null);
                builder.setCancelable(false);
                builder.show();
                // The result is cleared after it is shown, so it appears once, in whichever base
                // activity resumes first.
                sdk.timeLineWrapper.result = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087 && resultCode == RESULT_OK) {
            BongSdk.showLoginDialog(this, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        f.b(umengTag);
        f.a(this);
    }

    public void applyTheme() {
        if (sdk.getTheme().isWhite()) {
            setTheme(StyleRes.BongTheme_White);
        } else {
            setTheme(StyleRes.BongTheme_Black);
        }
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public final void dismissProgressDialog() {
        try {
            System.out.println("dismissProgressDialog");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        } finally {
            // The field is cleared even when dismiss throws, so a second call does nothing.
            progressDialog = null;
        }
    }
}
