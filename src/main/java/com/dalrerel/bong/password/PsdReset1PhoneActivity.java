/*
 * Step one of password recovery. It reuses the phone-input layout with a recovery label and hides
 * the already-registered link. On send it checks the trimmed number: a valid number goes as the
 * phone extra to the code screen and this screen finishes, while an invalid one shows a tips
 * dialog and the user stays here.
 */
package com.dalrerel.bong.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;

/**
 步骤 1 ： 输入手机号。
 -- 填写要找回密码的手机号，等待接收 验证码

 步骤2- 验证码页面。
 -- 填写验证码，成功后进入下一个页面，设置密码。失败提示。

 步骤3- 设置新密码。
 -- 成功后直接登录，进入主页。
 */
public class PsdReset1PhoneActivity extends BaseSupportActivity {


    private EditText phoneInput;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_phone);
        TextView label = (TextView) findViewById(R.id.mTvLabel);
        label.setText(R.string.input_phone_setpsd_label);

        findViewById(R.id.mTvAlreadyReg).setVisibility(View.GONE);
        titleView.setText(R.string.psd_foget);

        phoneInput = (EditText) findViewById(R.id.mEtPhone);
    }

    /**
     * 下一步
     */
    public void send(View view) {
        // Trimming first means spaces around the number do not make an otherwise valid number fail
        // isValidPhone.
        final String phone = phoneInput.getText().toString()
                .trim();
        if (BongSdk.isValidPhone(phone)) {
            Intent i = new Intent();
            i.setClass(this, PsdReset2CodeActivity.class);
            i.putExtra("phone", phone);
            startActivity(i);
            // Finishing keeps a single step of the flow on the back stack; the later screens
            // navigate back explicitly through initTopBar.
            finish();
        } else {
            DialogUtils.showDialogFromRes(this, R.string.tips, R.string.phone_invalid);
        }

    }


}
