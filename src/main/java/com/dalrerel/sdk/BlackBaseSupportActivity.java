/*
 * Like BaseSupportActivity, but it always uses the black theme, takes its tag from the runtime
 * class at field initialization and does not pass intents to sdk.handleIntent. Resume and pause
 * make the same f calls, and a pending timeline result is shown once to a logged-in user.
 */
package com.dalrerel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.dalrerel.sdk.TimeLineWrapper.StringResult;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.ResourceIds.StyleRes;
import com.dalrerel.sdk.helper.DialogUtils;
import com.umeng.a.f;

public abstract class BlackBaseSupportActivity extends BaseTopBarActivity implements SdkHolder {
    protected Handler handler = new Handler();
    /**
     * getClass runs on the object being built, so this is the subclass's name, not
     * BlackBaseSupportActivity.
     */
    protected String umengTag = this.getClass().getSimpleName();
    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(StyleRes.BongTheme_Black);
        super.onCreate(savedInstanceState);
        activity = this;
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

    /**
     * Final, so subclasses cannot change it; titleView is null unless the layout has the header.
     */
    @Override
    public final void setTopBarTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public final void setTopBarTitle(String title) {
        titleView.setText(title);
    }

}
