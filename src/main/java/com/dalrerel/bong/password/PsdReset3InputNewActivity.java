/*
 * Step three of password recovery. It reads the phone number and the verified code from the
 * intent, validates the new password against its confirmation, and posts password, phone number
 * and code to the reset endpoint. SetPasswordCallback then logs out and calls login, which runs
 * LoginAfterResetTask to sign in with the new password and open the main screen. Back returns to
 * the code screen.
 */
package com.dalrerel.bong.password;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码
 */
public class PsdReset3InputNewActivity extends BaseSupportActivity {
    /**
     * Log tag, which LoginAfterResetTask reads.
     */
    final String TAG = PsdReset3InputNewActivity.class.getName();
    private EditText passwordInput;
    private EditText confirmInput;
    String phone;
    private String code;


    /**
     * Shared with SetPasswordCallback and LoginAfterResetTask, both of which dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_psd);
        passwordInput = (EditText) findViewById(R.id.mEtPsd);
        confirmInput = (EditText) findViewById(R.id.mEtPsdSure);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        titleView.setText(R.string.psd_setnew);
        leftImageView.setOnClickListener(new BackToCodeListener(this));


    }

    /**
     * 直接使用新密码登陆
     */
    final void login(String phone, String psd) {
        // The phone number and password are stored in the task's fields, and its c() uses them for
        // the SDK login.
        new LoginAfterResetTask(this, phone, psd).c(new Object[0]);
    }


    public void clickNext(View view) {
        String password = passwordInput.getText().toString().trim();
        String password2 = confirmInput.getText().toString().trim();
        // Length is counted after trimming, so abc12 (five characters) is rejected, and so is a
        // six-character entry padded with spaces down to four.
        if (password.length() < 6) {
            dataStore.showToast(R.string.password_invlid);
            return;
        }
        // Both fields are compared after trimming, so trailing spaces in only one of them do not
        // cause a mismatch.
        if (!password.equals(password2)) {
            dataStore.showToast(R.string.password_compare_dif);
            return;
        }

        progressDialog = ProgressDialog.show(this, null, getString(R.string.psd_setting), true, false);
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("phoneNumber", phone);
        params.put("authCode", code);
        ApiException e = new ApiException(ApiUrls.RESET_PASSWORD);
        // The password is handed to SetPasswordCallback, which later signs in with it.
        httpConfig.execute(e.setHttpBody(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))),
                new SetPasswordCallback(this, password));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            initTopBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reopens step two without a code extra; step two's onCreate then requests a new code.
     */
    final void initTopBar() {
        Intent i = new Intent();
        i.setClass(activity, PsdReset2CodeActivity.class);
        i.putExtra("phone", phone);
        startActivity(i);
        finish();
    }

}
