/*
 * Second registration step: shows the masked number, asks the server to send a code to it and
 * waits for the code, whether typed or caught from an SMS. SmsReceiver posts matched codes to
 * deviceHelper, with which this activity registers, and onEvent fills the input.
 * CodeCountdownHandler runs the resend countdown through handler7 and countdown. clickSubmit sends
 * the number and code for checking, back returns to Reg1PhoneActivity, and onDestroy undoes the
 * registrations and stops pending ticks.
 */
package com.dalrerel.bong.reg;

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

/**
 * 输入验证码，含倒计时和短信广播
 */
public class Reg2CodeActivity extends BaseSupportActivity {
    private static final String TAG = Reg2CodeActivity.class.getSimpleName();

    /**
     * Seconds left before another code may be requested; startCountdown writes it and
     * CodeCountdownHandler counts it down.
     */
    int countdown = 60;

    String phoneNumber;

    /**
     * This must stay the CodeCountdownHandler, since that handler reposts its own ticks through
     * this field.
     */
    Handler handler7 = new CodeCountdownHandler(this);

    SmsReceiver smsReceiver;

    private EditText codeInput;

    private TextView phoneText;

    /**
     * Resend control; it is package-visible so CodeCountdownHandler can rewrite its text and
     * enable it again.
     */
    TextView timerView;

    Bundle dataBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_verify_code);
        titleView.setText(R.string.input_code);
        leftImageView.setOnClickListener(new BackClickListener(this));
        codeInput = (EditText) findViewById(R.id.mEtCode);
        phoneText = (TextView) findViewById(R.id.phoneNumber);
        dataBundle = getIntent().getBundleExtra("data");
        if (dataBundle != null) {
            phoneNumber = dataBundle.getString("phoneNumber");
            // Expects an 11-character number: "13812345678" is shown as "138****5678".
            phoneText.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
        }
        timerView = (TextView) findViewById(R.id.mTvTimer);
        timerView.setOnClickListener(new SendCodeClickListener(this));
        // 注册短信监听广播
        smsReceiver = new SmsReceiver();
        // Registered for the activity's lifetime and unregistered in onDestroy; the two calls must
        // stay paired.
        registerReceiver(smsReceiver,
                new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        sdk.deviceHelper.register(this);
        // The resend control stays disabled while the first code request runs;
        // CodeCountdownHandler enables it again once a countdown reaches 0.
        timerView.setEnabled(false);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.code_sending), true,
                false);
        progressDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobileNumber", phoneNumber);
        httpConfig.a(new ApiException(ApiUrls.SEND_AUTH_CODE)
                .a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(param))), new ResendCodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so none of them updates timerView after the activity is gone.
        handler7.removeCallbacksAndMessages(null);
        unregisterReceiver(smsReceiver);
        sdk.deviceHelper.unregister(this);
    }

    /**
     * Starts the 60 s resend countdown on handler7 (CodeCountdownHandler); the first tick comes one
     * second later. A pending tick is dropped first, so the count never drops twice per second.
     */
    final void startCountdown() {
        countdown = 60;
        handler7.removeMessages(1);
        handler7.sendEmptyMessageDelayed(1, 1000L);
    }

    /**
     * 短信接收到后回调
     */
    public void onEvent(String code) {
        com.litesuits.android.b.a_2.c(TAG, " Event Bus: " + code);
        // Non-digit payloads are ignored; SmsReceiver only posts six-digit matches.
        if (code != null && TextUtils.isDigitsOnly(code)) {
            codeInput.setText(code);
        }
    }

    /**
     * 下一步
     */
    public void clickSubmit(View view) {
        String code = codeInput.getText().toString().trim();
        // Only emptiness is checked here; whether the code is valid is decided by the
        // CHECK_AUTH_CODE request handled by VerifyCodeCallback.
        if (code.length() <= 0) {
            dataStore.showToast(R.string.auth_code_error);
        } else {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.code_verifing), true,
                    false);
            progressDialog.show();
            Map<String, String> param = new HashMap<String, String>();
            param.put("mobileNumber", phoneNumber);
            param.put("authCode", code);
            httpConfig.a(new ApiException(ApiUrls.CHECK_AUTH_CODE)
                    .a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(param))), new VerifyCodeCallback(this, code));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is consumed here and routed through initTopBar instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initTopBar();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Recreates Reg1PhoneActivity with the number as "phone" so the field is prefilled, then
     * finishes this screen.
     */
    final void initTopBar() {
        Intent intent = new Intent();
        intent.setClass(Reg2CodeActivity.this, Reg1PhoneActivity.class);
        intent.putExtra("phone", phoneNumber);
        startActivity(intent);
        finish();
    }
}
