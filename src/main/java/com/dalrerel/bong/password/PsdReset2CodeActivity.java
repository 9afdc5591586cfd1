/*
 * Step two of password recovery. On create it shows the masked phone number, registers an SMS
 * receiver and a bus listener, and requests a code. SendCodeCallback then starts the countdown
 * that CountdownHandler runs on the shared countdown, timerView and handler fields. The timer
 * label doubles as the resend button once the countdown re-enables it. Submitting posts the code
 * to the verify endpoint, and VerifyCodeCallback opens step three. Back, by key or top-bar arrow,
 * returns to step one. onDestroy removes pending ticks, the receiver and the bus registration.
 */
package com.dalrerel.bong.password;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.receiver.SmsReceiver;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class PsdReset2CodeActivity extends BaseSupportActivity {
    private static final String TAG = PsdReset2CodeActivity.class.getSimpleName();
    private EditText codeInput;
    private TextView phoneNumberView;
    String phone;
    TextView timerView;

    /**
     * Seconds left before a resend is allowed. CountdownHandler lowers it once per tick, and
     * ResendCodeCallback resets it to 60.
     */
    int countdown = 60;

    /**
     * Bound to this activity so that its ticks can update timerView; onDestroy clears its queue.
     */
    Handler handler = new CountdownHandler(this);


    SmsReceiver smsReceiver;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_verify_code);

        titleView.setText(R.string.psd_foget);
        leftImageView.setOnClickListener(new BackToPhoneListener(this));

        codeInput = (EditText) findViewById(R.id.mEtCode);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        timerView = (TextView) findViewById(R.id.mTvTimer);


        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            // Needs at least 11 characters; for example, 12345678901 is shown as 123****8901.
            phoneNumberView.setText(phone.substring(0, 3) + "****"
                    + phone.substring(7, 11));
        } else {
            finish();
        }

        timerView.setOnClickListener(new ResendCodeListener(this));

        /** 自动接收短信验证码广播接收器 注册 **/
        smsReceiver = new SmsReceiver();
        registerReceiver(smsReceiver, new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED"));

        /** 注册 bus 事件 **/
        sdk.deviceHelper.register(this);

        // --------------------- 【发送验证码】 ---------------------
        String phoneNumber = phone;

        // The dialog is not cancelable, so the user waits until SendCodeCallback dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.code_sending), true, false);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", phoneNumber);
        ApiException e = new ApiException(ApiUrls.SEND_AUTH_CODE);
        httpConfig.execute(e.setHttpBody(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))), new SendCodeCallback(this));
        // --------------------- 【发送验证码】 ---------------------

        timerView.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued ticks stops CountdownHandler from updating the views after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(smsReceiver);
        sdk.deviceHelper.unregister(this);
        cleanUp();
    }

    /**
     * Dismisses a send or verify dialog still showing, so the destroyed window does not leak it.
     */
    private void cleanUp() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Bus handler for the deviceHelper registration made in onCreate. A received code fills the
     * input so the user only has to submit; null is ignored.
     */
    public void onEvent(String code) {
        com.litesuits.android.b.a_2.c(TAG, " Event Bus: " + code);
        if (code != null) {
            codeInput.setText(code);
        }
    }


    public void clickSubmit(View view) {
        String code = codeInput.getText().toString().trim();
        // An input that is empty after trimming shows a toast and sends no request.
        if (code.length() <= 0) {
            /** 验证码输入错误 **/
            dataStore.showToast(R.string.auth_code_error);
            return;
        }

        // Replaces the shared dialog field, which VerifyCodeCallback and cleanUp dismiss.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.code_verifing), true, false);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", phone);
        params.put("authCode", code);
        ApiException e = new ApiException(ApiUrls.VERIFY_AUTH_CODE);
        httpConfig.execute(e.setHttpBody(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))),
                new VerifyCodeCallback(this, code));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is consumed and routed to step one instead of simply closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            initTopBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns to step one with the phone extra and finishes this screen; both the back key and
     * BackToPhoneListener call it.
     */
    final void initTopBar() {
        Intent i = new Intent();
        i.setClass(activity, PsdReset1PhoneActivity.class);
        i.putExtra("phone", phone);
        startActivity(i);
        finish();
    }


}
