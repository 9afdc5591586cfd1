/*
 * Shows a dialog that cancel and outside touches cannot dismiss, so only its two buttons, handled
 * by LoginAgainListener and LoginQuitListener, close it. Its message is built from the time,
 * clientType and msg query parameters of the intent's data URI. Without a URI, or on a parse
 * failure, a fixed default text is used.
 */
package com.dalrerel.sdk.sdk.tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.helper.DialogUtils;
import com.litesuits.common.a.b_2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginTipsActivity extends Activity {
public LoginTipsActivity() {
        super();
        }

protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = null;
        Uri data = this.getIntent().getData();
        if(data != null) {
        try {
        String time = data.getQueryParameter("time");
        String clientType = data.getQueryParameter("clientType");
        String msg = data.getQueryParameter("msg");
        // When b_2.a is false for both time and clientType, only the first comma-separated value
        // of each is used. time is read as milliseconds since the epoch and formatted in the
        // default time zone. clientType picks one of three texts by matching android or ios,
        // ignoring case.
        if(!b_2.a(time) && !b_2.a(clientType)) {
        String timeValue = time.split(",")[0];
        String clientValue = clientType.split(",")[0];
        SimpleDateFormat format = new SimpleDateFormat("MM\u6708dd\u53f7HH:mm");
        Date date = new Date(Long.parseLong(timeValue));
        msg = "\u4f60\u7684\u8d26\u53f7\u4e8e" + format.format(date) + "\u5728" + ("android"
        .equalsIgnoreCase(clientValue)?"\u4e00\u53f0Android\u8bbe\u5907":"ios".equalsIgnoreCase(
        clientValue) ? "\u4e00\u53f0iOS\u8bbe\u5907" : "\u53e6\u4e00\u53f0\u8bbe\u5907") +
        "\u767b\u5f55\u3002";
        }else if(b_2.a(msg)) {
        msg = null;
        }

                // message is assigned only after the whole block succeeds, so a
                // NumberFormatException from an unparsable time leaves it null and the default
                // text is shown.
                message = msg;
        }catch(final Exception e) {
        e.printStackTrace();
        }
        }

        if(message == null) {
        message = "\u4f60\u7684\u8d26\u53f7\u5728\u53e6\u4e00\u53f0\u8bbe\u5907\u767b\u5f55\u3002";
        }

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this,
        this.getString(ResourceIds.StringRes.login_quit), message);
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceIds.StringRes.login_again, new LoginAgainListener(
        this));
        builder.setNegativeButton(ResourceIds.StringRes.quit, new LoginQuitListener(
        this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        }

protected void onPause() {
        super.onPause();
        }

protected void onResume() {
        super.onResume();
        }
}
