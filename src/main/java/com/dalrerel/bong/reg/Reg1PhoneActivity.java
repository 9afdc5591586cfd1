/*
 * First registration step: takes the phone number, checks it with BongSdk.isValidPhone and opens
 * Reg2CodeActivity with a "data" bundle that later steps extend and pass along. This screen
 * finishes itself when it leaves, and Reg2CodeActivity's back action recreates it with the number
 * in the "phone" extra.
 */
package com.dalrerel.bong.reg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;

/** 
 * 手机输入
 */
public class Reg1PhoneActivity extends BaseSupportActivity {

    /** 手机号 */
    private EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_phone);
        phoneInput = (EditText) findViewById(R.id.mEtPhone);

        // Set when coming back from Reg2CodeActivity.initTopBar, so the number typed earlier
        // reappears.
        String phone = getIntent().getStringExtra("phone");
        if (!com.litesuits.b.a.b.a_2.a(phone)) {
            phoneInput.setText(phone);
        }
        titleView.setText(R.string.input_phone);
        ((TextView) findViewById(R.id.mTvLabel)).setText(R.string.input_phone_label);
    }

    /**
     * 发送验证码
     */
    public void send(View view) {
        String phoneNum = phoneInput.getText().toString().trim();
        if (BongSdk.isValidPhone(phoneNum)) {
            Intent intent = new Intent();
            intent.setClass(Reg1PhoneActivity.this, Reg2CodeActivity.class);
            Bundle data = new Bundle();
            // The number is stored twice, as "phoneNumber" and as "loginName"; Reg6NameActivity
            // reads both keys when it registers.
            data.putString("phoneNumber", phoneNum);
            data.putString("loginName", phoneNum);
            intent.putExtra("data", data);
            startActivity(intent);
            finish();
        } else {
            DialogUtils.showDialogFromRes(this, R.string.tips, R.string.phone_invalid);
        }
    }

    /**
     * 已有账号
     */
    public void haveAccount(View view) {
        // The existing-account path leaves the registration flow without any bundle.
        Intent intent = new Intent();
        intent.setClass(Reg1PhoneActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
