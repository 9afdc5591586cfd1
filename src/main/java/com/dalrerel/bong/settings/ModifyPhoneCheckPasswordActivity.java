/*
 * Second step of changing the phone number: it takes the new number and SMS code from
 * ModifyPhoneActivity, asks for the current number and password, and hands all four to
 * ChangePhoneTask. A progress dialog that cannot be cancelled is shown when the task is created.
 * The forgot-password link leaves for PsdReset1PhoneActivity instead.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.bong.password.PsdReset1PhoneActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneCheckPasswordActivity extends BaseSupportActivity {

    EditText passwordInput;
    private EditText phoneInput;
    ProgressDialog loadingDialog;
    private final String tag = ModifyPhoneCheckPasswordActivity.class.getName();
    String phone;
    private String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_phone_input_psd);
        passwordInput = (EditText) findViewById(R.id.mEtPsd);
        phoneInput = (EditText) findViewById(R.id.mEtPhone);
        Intent intent = getIntent();
        // Both extras come from ModifyPhoneActivity.nextStep; they are read once here and used
        // only when the request is built.
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        titleView.setText(R.string.modify_your_phone);
    }


    public void nextStep(View view) {
        String account = phoneInput.getText().toString().trim();
        String psd = passwordInput.getText().toString().trim();

        // Checks run in order and show one message each: an empty or invalid current number comes
        // first, then a password that is empty or shorter than six characters, so a five-character
        // password gets password_invlid.
        if (TextUtils.isEmpty(account) || !BongSdk.isValidPhone(account)) {
            dataStore.show(R.string.phone_invalid);

        } else if (TextUtils.isEmpty(psd) || psd.length() < 6) {
            dataStore.show(R.string.password_invlid);
        } else {
            // Indeterminate true and cancelable false mean the user cannot dismiss the dialog; it
            // is kept in loadingDialog.
            loadingDialog = ProgressDialog.show(
                    this, null, getString(R.string.modify_your_phone), true, false);
            loadingDialog.show();
            Map<String, String> params = new HashMap<String, String>();
            // The typed number is sent as the current one, while the new number and code are the
            // values passed from the previous step.
            params.put("currentPhoneNumber", account);
            params.put("password", psd);
            params.put("newPhoneNumber", phone);
            params.put("authCode", code);
            params.put("newPhoneNumber", phone);

            new ChangePhoneTask(this,params).c(new Object[0]);

        }
    }

    public void clickForgetPsw(View view){
        Intent intent = new Intent();
        // The phone change is abandoned: the reset flow opens and this page finishes.
        intent.setClass(this,PsdReset1PhoneActivity.class);
        startActivity(intent);
        finish();

    }

}
