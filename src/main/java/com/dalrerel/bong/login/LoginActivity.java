/*
 * Phone-and-password login screen that first clears the previous session's IM account, sync times
 * and chat logins, then shows its form. clickLogin checks the trimmed inputs, and login locks the
 * button and shows progress before handing both values to LoginTask. The shared sdk.busy flag is
 * set while the screen is resumed and cleared on pause or on the early exit. The reset and
 * registration handlers finish this screen; the web-page handlers do not.
 */
package com.dalrerel.bong.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.easemob.chat.EMChatManager;
import com.dalrerel.bong.R;
import com.dalrerel.bong.password.PsdReset1PhoneActivity;
import com.dalrerel.bong.reg.Reg1PhoneActivity;
import com.dalrerel.bong.web.BongWebActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.model.ImAccount;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.im.ImContactManager;

public class LoginActivity extends BaseSupportActivity implements View.OnFocusChangeListener {
    static final String TAG = LoginActivity.class.getSimpleName();
    Button loginButton;
    EditText phoneInput;
    private EditText passwordInput;
    ProgressBar progressBar;
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // parseBoolean gives false for a missing parameter or any value other than true
            // (case-insensitive); an exception while reading it is printed and setup continues.
            try {
                // An "exit=true" query closes the login screen right away
                if (Boolean.parseBoolean(uri.getQueryParameter("exit"))) {
                    finish();
                    // Clears the busy flag that onResume sets, then returns before any layout is
                    // loaded.
                    sdk.busy.set(false);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.act_login);
        this.phoneInput = (EditText) findViewById(R.id.editTextUsername);
        this.passwordInput = (EditText) findViewById(R.id.editTextPassword);
        this.loginButton = (Button) findViewById(R.id.loginButton);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        // The header views are inherited; the right image becomes INVISIBLE (4) and keeps its
        // space, while the right text is GONE (8).
        this.titleView.setText(R.string.login);
        this.leftImageView.setImageResource(R.drawable.arrow_left);
        this.rightImageView.setVisibility(4);
        this.rightTextView.setVisibility(8);
        // Prefills the last phone number kept in the preferences (LoginTask), if there is one.
        if (!TextUtils.isEmpty(sdk.preferences.getString("phone", ""))) {
            this.phoneInput.setText(sdk.preferences.getString("phone", ""));
        }
        this.phoneInput.setOnFocusChangeListener(this);
        this.passwordInput.setOnFocusChangeListener(this);
        // Reset the previous session's IM account and sync state
        sdk.imAccount = ImAccount.getDefault();
        sdk.imAccount = ImAccount.getDefault();
        // The sync begin (sync_data_begin_time, the local sync time), local and server times are
        // all zeroed, both in memory and in preferences.
        if (sdk.preferences != null) {
            sdk.preferences.put("sync_data_begin_time", 0L);
        }
        sdk.setLocalSyncTime(0L);
        sdk.setServerSyncTime(0L);
        // The changed flag is raised before the stored account preference is nulled and the
        // account list is dropped.
        sdk.imAccountChanged.set(true);
        sdk.preferences.put("key_user_im_account", null);
        sdk.accounts = null;
        // Logging out of either chat service may throw; the failure is printed and ignored, so the
        // form still opens.
        try {
            EMChatManager.getInstance().logout();
            ImContactManager.getInstance().logout(null);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The scroll is posted 200 ms later whether the field gains or loses focus, since hasFocus
        // is not read.
        postDelayed(new ScrollToBottomRunnable(this), 200L);
    }

    @Override
    public void onResume() {
        super.onResume();
        sdk.busy.set(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        sdk.busy.set(false);
    }

    /**
     * The phone is checked first and must be exactly 11 digits starting with 1: 12345678901
     * passes, while 1234567890 (10 digits) shows the phone error. Only then is the password
     * checked, and under 6 characters after trimming shows the password error.
     */
    public void clickLogin(View v) {
        String phone = this.phoneInput.getText().toString().trim();
        String pwd = this.passwordInput.getText().toString().trim();
        if (phone.matches("1[0-9]{10}")) {
            if (pwd.length() < 6) {
                DialogUtils.showDialogFromRes(this, R.string.tips, R.string.password_invlid);
                return;
            } else {
                login(phone, pwd);
                return;
            }
        }
        DialogUtils.showDialogFromRes(this, R.string.tips, R.string.phone_invalid);
    }

    public void clickQQLogin(View v) {
        startActivity(new Intent(this.activity, QQLoginActivity.class));
    }

    private void login(String phone, String pwd) {
        // The disabled button cannot fire another click while LoginTask is pending.
        this.loginButton.setEnabled(false);
        this.loginButton.setText(R.string.login_ing);
        this.progressBar.setVisibility(0);
        new LoginTask(this, phone, pwd).c(new Object[0]);
    }

    /**
     * Finishing here removes the login screen from the back stack, so Back from password reset
     * does not return to it.
     */
    public void clickForgetPsw(View v) {
        Intent it = new Intent();
        it.setClass(this, PsdReset1PhoneActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * Opens the web screen with the url extra and keeps this screen, so Back comes back to the
     * form.
     */
    public void clickServiceLegal(View v) {
        Intent it = new Intent();
        it.putExtra("url", "http://www.vendor.example/legal");
        it.setClass(this, BongWebActivity.class);
        startActivity(it);
    }

    public void clickPrivacy(View v) {
        Intent it = new Intent();
        it.putExtra("url", "http://www.vendor.example/privacy");
        it.setClass(this, BongWebActivity.class);
        startActivity(it);
    }

    public void clickRegist(View v) {
        Intent it = new Intent();
        it.setClass(this, Reg1PhoneActivity.class);
        startActivity(it);
        finish();
    }

    public void clickNobong(View v) {
        Intent it = new Intent();
        it.putExtra("url", "http://vendor.example/");
        it.setClass(this, BongWebActivity.class);
        startActivity(it);
    }

    public void clickBack(View v) {
        finish();
    }
}
