/*
 * ActivityGroup counterpart of BaseSupportActivity. It makes the same theme choice before
 * super.onCreate and passes the same class-name tag to f.a and f.b on resume and pause. It shows a
 * pending timeline result once to a logged-in user. It does not call sdk.handleIntent and has no
 * top-bar setup.
 */
package com.dalrerel.sdk;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.dalrerel.sdk.TimeLineWrapper.StringResult;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.ResourceIds.StyleRes;
import com.dalrerel.sdk.helper.DialogUtils;
import com.umeng.a.f;

public abstract class BaseSupportActivityGroup extends ActivityGroup implements SdkHolder {

    public Handler handler = new Handler();
    /**
     * Static and shared by every subclass, so each onCreate rewrites it.
     */
    private static String defaultTag = BaseSupportActivityGroup.class.getSimpleName();
    protected String umengTag = defaultTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (sdk.getTheme().isWhite()) {
            setTheme(StyleRes.BongTheme_White);
        } else {
            setTheme(StyleRes.BongTheme_Black);
        }
        super.onCreate(savedInstanceState);
        defaultTag = this.getClass().getSimpleName();
        umengTag = defaultTag;
    }

    @Override
    protected void onResume() {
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
                // Clearing the shared result here keeps the other base activities from showing it
                // again.
                sdk.timeLineWrapper.result = null;
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        f.b(umengTag);
        f.a(this);
    }

}
