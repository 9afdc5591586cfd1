/*
 * Password step of registration: checks the password and its confirmation, adds the password to
 * the bundle from the previous step and hands that bundle to UserInfoActivity in register mode.
 * Back goes to Reg2CodeActivity with the same bundle.
 */
package com.dalrerel.bong.reg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.bong.settings.UserInfoActivity;
import com.dalrerel.sdk.BaseSupportActivity;

/** 
 * 输入密码
 */
public class Reg3PsdActivity extends BaseSupportActivity {

    private EditText passwordInput;
    private EditText confirmInput;

    /**
     * The caller's "data" bundle; it is extended with "password" and forwarded, and
     * Reg6NameActivity later reads it to register.
     */
    private Bundle dataBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_psd);
        passwordInput = (EditText) findViewById(R.id.mEtPsd);
        confirmInput = (EditText) findViewById(R.id.mEtPsdSure);
        dataBundle = getIntent().getBundleExtra("data");
        titleView.setText(R.string.input_psd);
        leftImageView.setOnClickListener(new Reg3PsdClickListener(this));
    }

    public void clickNext(View view) {
        String psd = passwordInput.getText().toString().trim();
        String psdSure = confirmInput.getText().toString().trim();
        // Both fields are trimmed first, so surrounding spaces don't count: "  abc12 " is 5
        // characters and is rejected.
        if (psd.length() < 6) {
            dataStore.showToast(R.string.password_invlid);
        } else if (!psd.equals(psdSure)) {
            dataStore.showToast(R.string.password_compare_dif);
        } else {
            Intent intent = new Intent();
            intent.setClass(Reg3PsdActivity.this, UserInfoActivity.class);
            dataBundle.putString("password", psd);
            intent.putExtra("data", dataBundle);
            // Reg6NameActivity reads a flag under this name to choose registration over a profile
            // update.
            intent.putExtra("RegisterMode", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initTopBar();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Going back recreates Reg2CodeActivity, whose onCreate sends a fresh code request for the
     * number in the bundle.
     */
    final void initTopBar() {
        Intent intent = new Intent();
        intent.setClass(Reg3PsdActivity.this, Reg2CodeActivity.class);
        intent.putExtra("data", dataBundle);
        startActivity(intent);
        finish();
    }
}
