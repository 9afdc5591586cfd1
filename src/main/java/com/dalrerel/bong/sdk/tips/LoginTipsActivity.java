/*
 * Shows a dialog telling the user that their account was logged in on another device. The message
 * is built from the time, clientType and msg query parameters of the launching intent's data URI,
 * with a fixed fallback text. The dialog offers two choices, log in again or quit, and it cannot
 * be dismissed without pressing one of them.
 */
package com.dalrerel.bong.sdk.tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.dialog.DialogHelper;
import com.litesuits.common.a.e;

import java.text.SimpleDateFormat;
import java.util.Date;

/**********
 * @功能描述 : 登录提示
 */

public class LoginTipsActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        String msg = null;
        if (uri != null) {
            try {
                String time = uri.getQueryParameter("time");
                String os = uri.getQueryParameter("clientType");
                msg = uri.getQueryParameter("msg");
                if (!e.a(time) && !e.a(os)) {
                    // Only the first comma-separated value of each parameter is used; for example,
                    // time=1000,2000 uses 1000, read as epoch milliseconds.
                    String t = time.split(",")[0];
                    String o = os.split(",")[0];
                    // A time value that is not numeric throws NumberFormatException, which the
                    // catch below turns into the default message. The format uses the device's
                    // default time zone.
                    String tt = new SimpleDateFormat("MM月dd号HH:mm").format(new Date(Long.parseLong(t)));
                    // clientType is matched without regard to case, and any value other than
                    // android or ios falls back to the generic wording.
                    msg = "你的账号于" + tt + "在" + ("android".equalsIgnoreCase(o) ? "一台Android设备" : "ios".equalsIgnoreCase(o) ? "一台iOS设备" : "另一台设备") + "登录。";
                } else if (e.a(msg)) {
                    msg = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = null;
            }
        }

        // Used when there is no URI, parsing failed, or msg was cleared.
        msg = msg == null ? "你的账号在另一台设备登录。" : msg;
        AlertDialog.Builder builder = DialogHelper.createBuilder(this, getString(StringIds.login_quit), msg);
        // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside tap
        // closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(StringIds.login_again, new LoginAgainListener(this));
        builder.setNegativeButton(StringIds.quit, new QuitListener(this));
        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }
}
