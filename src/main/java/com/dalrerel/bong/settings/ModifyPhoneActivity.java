/*
 * First step of changing the account phone number: the user types the new number and an SMS code.
 * SendAuthCodeClickListener handles the send button, and AuthCodeCountdownHandler works with the
 * countdown and codeSent fields through resetCountdown and markCodeSent. nextStep checks both
 * inputs, passes them on to ModifyPhoneCheckPasswordActivity and closes this page.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.bong.password.PsdReset2CodeActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;

public class ModifyPhoneActivity extends BaseSupportActivity{

    private static final String simpleName = PsdReset2CodeActivity.class.getSimpleName();
    private EditText codeInput;
    EditText phoneInput;
    Button sendCodeButton;
    ProgressDialog loadingDialog;
    int countdown = 60;
    /**
     * Created with this activity; onDestroy clears its queue so nothing posted to it runs after
     * the page is gone.
     */
    Handler handler = new AuthCodeCountdownHandler(this);
    boolean codeSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_phone);
        titleView.setText(R.string.setting_modify_phone);
        phoneInput = (EditText)findViewById(R.id.mEtPhone);
        codeInput = (EditText)findViewById(R.id.mEtCode);
        sendCodeButton = (Button)findViewById(R.id.mBtnSendCode);
        sendCodeButton.setEnabled(true);
        sendCodeButton.setOnClickListener(new SendAuthCodeClickListener(this));
    }


    /**
     * A code went out: the resend countdown starts again from 60 seconds.
     */
    final void resetCountdown() {
        countdown = 60;
    }

    /**
     * The first code was asked for; later taps are resends (counted by sdk.requestSmsCode).
     */
    final void markCodeSent() {
        codeSent = true;
    }

    /**
     * Public with a single View parameter, the form android:onClick needs.
     */
    public void nextStep(View view) {
        String account = phoneInput.getText().toString().trim();
        String authCode = codeInput.getText().toString().trim();
        // An empty code takes priority: the dialog says auth_code_error even when the number is
        // also invalid, and phone_invalid appears only when some code was entered.
        if (!BongSdk.isValidPhone(account) || TextUtils.isEmpty(authCode)) {
            DialogUtils.showDialogFromRes(this, R.string.tips, TextUtils.isEmpty(authCode) ? R.string.auth_code_error : R.string.phone_invalid);
        }else{
            // Phone and code travel as the extras phone and code, and this page finishes so that
            // back does not return to it.
            Intent intent = new Intent();
            intent.setClass(this,ModifyPhoneCheckPasswordActivity.class);
            intent.putExtra("phone", account);
            intent.putExtra("code", authCode);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, stopping the countdown once the
        // page is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
