/*
 * Final registration screen: collects an avatar and a nickname, then either saves profile changes
 * for the signed-in user (CompleteMode) or registers a new account (RegisterMode). Both paths use
 * the profile values that earlier screens put into the "data" bundle. CompleteMode is tested
 * first, so it wins when both flags are true, and with neither flag a valid name does nothing. The
 * avatar flow returns through onActivityResult and shares avatarFile, and back returns to
 * UserAimActivity with the bundle and both flags.
 */
package com.dalrerel.bong.reg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.settings.UserAimActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.ApiRsaParams;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserUpdateParam;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 
 * 输入呢称
 */
public class Reg6NameActivity extends BaseSupportActivity {
    static final String TAG = Reg6NameActivity.class.getSimpleName();

    /** 用户头像 */
    private ImageView avatarView;
    /** 昵称输入 */
    private EditText nameInput;

    /**
     * A single file named head.png in the external storage root; the crop request reads it, and
     * the avatar view is reloaded from it.
     */
    File avatarFile;
    /**
     * Passed as both crop dimensions, so the requested crop is square.
     */
    int avatarSize = 300;
    /**
     * Becomes true only after request 1 returns RESULT_OK.
     */
    boolean avatarChanged = false;

    private boolean registerMode;
    private boolean completeMode;
    private Bundle dataBundle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_input_name);
        avatarView = (ImageView) findViewById(R.id.userImg);
        nameInput = (EditText) findViewById(R.id.mEtUserName);

        Intent intent = getIntent();
        dataBundle = intent.getBundleExtra("data");
        // Missing flags read as false.
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_def);
        bitmap = BitmapUtils.toCircle(bitmap);
        // 默认头像
        avatarView.setImageBitmap(bitmap);
        avatarFile = new File(Environment.getExternalStorageDirectory(), "head.png");
        titleView.setText(R.string.reg_complete);
        leftImageView.setOnClickListener(new Reg6NameClickListener(this));
    }

    /**
     * 选择头像
     */
    public void setImage(View view) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilderFromRes(this,
                R.string.setting_avatar, 0);
        builder.setItems(getResources().getStringArray(R.array.chose_avatar), new AvatarChoiceListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request 2 starts a 300 by 300 crop of avatarFile, and its OK result comes back as
            // request 1. Request 1 then marks the avatar changed and reloads the view from
            // avatarFile. Results other than RESULT_OK leave everything as it is.
            if (requestCode == 1) {
                avatarChanged = true;
                avatarView.setImageURI(Uri.fromFile(avatarFile));
            } else if (requestCode == 2) {
                startActivityForResult(BitmapUtils.createCropIntent(Uri.fromFile(avatarFile), avatarSize, avatarSize), 1);
            }
        }
    }

    com.litesuits.http.h.a.a_2 callback = new RegErrorCallback(this);

    final void login(String username, String password) {
        new LoginTask(this, username, password).c(new Object[0]);
    }

    public void clickBack(View view) {
        backToAim();
    }

    public void clickNext(View view) {
        String userName = nameInput.getText().toString().trim();
        // A name made only of spaces trims to empty and is rejected.
        if (userName.length() <= 0) {
            dataStore.showToast(R.string.name_not_null);
        } else if (completeMode) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
            progressDialog.show();
            // Each profile value goes both into the UserUpdateParam object and, as a string, into
            // the params map, and both reach UpdateUserInfoTask. Bundle ints read as 0 when a key
            // is missing, so an absent "height" is sent as "0".
            Map<String, String> params = new HashMap<String, String>();
            UserUpdateParam param = new UserUpdateParam();
            // The id and validateSN that identify the account come from sdk.user, not from the
            // bundle.
            param.id = sdk.user.getId();
            param.validateSN = sdk.user.getValidateSN();
            param.gender = dataBundle.getInt("gender");
            param.birthday = dataBundle.getInt("year");
            // The birth year is kept under "year" in the bundle but sent as "birthday", so 1990
            // becomes "1990".
            params.put("birthday", "" + dataBundle.getInt("year"));
            param.height = dataBundle.getInt("height");
            params.put("height", "" + dataBundle.getInt("height"));
            param.gender = dataBundle.getInt("gender");
            params.put("gender", "" + dataBundle.getInt("gender"));
            param.weight = dataBundle.getDouble("weight");
            params.put("weight", "" + dataBundle.getDouble("weight"));
            param.targetCalorie = dataBundle.getInt("targetCalorie");
            params.put("targetCalorie", "" + dataBundle.getInt("targetCalorie"));
            param.targetSleepTime = dataBundle.getInt("targetSleepTime");
            params.put("targetSleepTime", "" + dataBundle.getInt("targetSleepTime"));
            param.name = userName;
            params.put("name", userName);
            param.inactive = 1;
            params.put("inactive", "1");
            new UpdateUserInfoTask(this, params, param).c(new Object[0]);
        } else if (registerMode) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.reg_ing), true,
                    false);
            progressDialog.show();
            // loginName and phoneNumber were both set to the same number in Reg1PhoneActivity, and
            // password was added by Reg3PsdActivity.
            String phone = dataBundle.getString("loginName");
            final String password = dataBundle.getString("password");
            Map<String, String> params = new HashMap<String, String>();
            params.put("loginName", phone);
            params.put("password", password);
            params.put("phoneNumber", dataBundle.getString("phoneNumber"));
            params.put("authCode", dataBundle.getString("authCode"));
            params.put("gender", "" + dataBundle.getInt("gender"));
            params.put("birthday", "" + dataBundle.getInt("year"));
            params.put("height", "" + dataBundle.getInt("height"));
            // Doubles print with a decimal point, so a weight of 60 is sent as "60.0".
            params.put("weight", "" + dataBundle.getDouble("weight"));
            params.put("targetWeight", "" + dataBundle.getDouble("targetWeight"));
            params.put("targetCalorie", "" + dataBundle.getInt("targetCalorie"));
            params.put("targetSleepTime", "" + dataBundle.getInt("targetSleepTime"));
            params.put("name", userName);
            params.put("inactive", "1");

            // The request carries the field map in two forms: signed through signParams, and as a
            // JSON string of "key" and "data" built with encryptKey and encryptData; ApiRsaParams
            // wraps both, and RegisterCallback receives the phone and password.
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("key", ApiParamBuilder.encryptKey());
            jsonObj.addProperty("data", ApiParamBuilder.encryptData(params));
            httpConfig.a(new ApiException(ApiUrls.REGISTER)
                    .a(new com.litesuits.http.g.a.e_2(new ApiRsaParams(ApiParamBuilder.signParams(params), jsonObj.toString()))),
                    new RegisterCallback(this, phone, password));
        }
    }

    /**
     * Returns to the aim screen with the bundle and both flags so it resumes in the same mode;
     * this screen then finishes itself.
     */
    final void backToAim() {
        Intent intent = new Intent();
        intent.setClass(Reg6NameActivity.this, UserAimActivity.class);
        intent.putExtra("data", dataBundle);
        intent.putExtra("RegisterMode", registerMode);
        intent.putExtra("CompleteMode", completeMode);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is consumed and sent to backToAim, just as clickBack does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToAim();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
