/*
 * Lets the user change their display name and avatar. onCreate fills the name from sdk.user and
 * starts LoadAvatarTask. setImage offers image sources through AvatarChoiceListener, and
 * onActivityResult walks the picked image through cropping into avatarFile, shows it as a circle
 * and hands it to UploadAvatarTask behind a progress dialog. refreshAvatar marks the change and
 * reloads the avatar. Leaving goes through clickBack, which either saves a changed name with
 * SaveUserNameTask or finishes, returning RESULT_OK only when the avatar changed.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.helper.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserAvatarActivity extends BaseSupportActivity {

    ImageView avatarView;

    private EditText nameInput;

    /**
     * Single working file, head.png at the external storage root; it is the crop source for
     * request 2 and holds the result of both request 3 and request 4 before upload.
     */
    File avatarFile;

    private String userName = "";

    /**
     * Edge length in pixels passed to the crop intent for request 2.
     */
    private int avatarSize = 300;

    /**
     * Decides the result code in clickBack; set only through markAvatarChanged.
     */
    boolean avatarChanged = false;

    /**
     * Always returns true.
     */
    static boolean markAvatarChanged(UserAvatarActivity activity) {
        activity.avatarChanged = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_name_avatar);

        avatarView = (ImageView) findViewById(R.id.userImg);
        nameInput = (EditText) findViewById(R.id.mEtUserName);
        // A null or empty name becomes "", so the length and equals calls below have a string to
        // work on.
        userName = TextUtils.isEmpty(sdk.user.getName()) ? "" : sdk.user.getName();
        avatarFile = new File(Environment.getExternalStorageDirectory(), "head.png");
        nameInput.setText(userName);
        // Puts the cursor after the existing name.
        nameInput.setSelection(userName.length());
        long userId = sdk.user.id;
        new LoadAvatarTask(this, userId).start(new Object[0]);

    }

    public void setImage(View v) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilderFromRes(this, R.string.setting_avatar, 0);
        builder.setItems(getResources().getStringArray(R.array.chose_avatar), new AvatarChoiceListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        // Request 1 carries a content URI in the intent; it is passed as a string to
        // CropAvatarActivity, whose result comes back as request 3.
        if (requestCode == 1) {
            Uri uri = intent.getData();
            Intent cropIntent = new Intent(this, CropAvatarActivity.class);
            cropIntent.putExtra("fileName", uri.toString());
            this.startActivityForResult(cropIntent, 3); // 处理完之后调到case3
        } else if (requestCode == 2) {
            // Request 2 expects the image already written to avatarFile; the crop intent works on
            // that file and its result comes back as request 4.
            Intent cropIntent = BitmapUtils.createCropIntent(Uri.fromFile(avatarFile), avatarSize, avatarSize); // 指定压缩后图片的size
            startActivityForResult(cropIntent, 4); // 压缩完后跳到case4
        } else if (requestCode == 3) {
            // Request 3 reads the bitmap that CropAvatarActivity left in its cache; null leads to
            // the toast suggesting the camera route.
            Bitmap bitmap = CropAvatarActivity.getCachedBitmap();
            if (bitmap != null) {

                FileOutputStream out = null;
                try {
                    // 输出到输出流
                    int h = 300;
                    int w = 300;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // Each axis is scaled on its own to 300 by 300, so the aspect ratio is not
                    // kept: a 600 x 400 crop gets factors 0.5 and 0.75.
                    float scaleWidht = ((float) w / width);
                    float scaleHeight = ((float) h / height);
                    matrix.postScale(scaleWidht, scaleHeight);
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    // The source is released once the scaled copy exists; only newBitmap is used
                    // after this.
                    bitmap.recycle();
                    out = new FileOutputStream(avatarFile);
                    // The PNG is written before uploadAvatar runs, so the upload reads the new
                    // pixels.
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    avatarView.setImageBitmap(BitmapUtils.toCircle(newBitmap));
                    uploadAvatar(avatarFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    dataStore.showToast("头像设置失败...");
                } finally {
                    // The stream is closed on every path, including when compress or the upload
                    // call throws.
                    try {

                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                dataStore.showToast("头像设置失败，请使用拍照设置头像。");
            }
        } else if (requestCode == 4) {
            // Request 4 reads back what the crop intent wrote; decodeFile returns null when the
            // file is missing or cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
            if (bitmap == null) {
                dataStore.showToast("头像设置失败...");
            } else {

                avatarView.setImageBitmap(BitmapUtils.toCircle(bitmap));
                uploadAvatar(avatarFile);
            }
        }
    }

    /**
     * The new avatar is on the server and in the image caches: shows it and marks the change for
     * the result.
     */
    final void refreshAvatar() {
        // Marked before reloading, so a later clickBack with an unchanged name returns RESULT_OK.
        markAvatarChanged(this);
        new LoadAvatarTask(this, sdk.user.id).start(new Object[0]);
    }

    private void uploadAvatar(File file) {
        // Indeterminate and not cancelable, shown before the upload task starts.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
        progressDialog.show();
        new UploadAvatarTask(this, file).start(new Object[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here so the screen is left only through the checks in clickBack;
        // returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserAvatarActivity.this.clickBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void clickBack() {
        String newUserName = nameInput.getText().toString().trim();
        // A name that is blank after trimming is refused, and the user stays on the screen.
        if (newUserName.length() <= 0) {
            dataStore.showToast(R.string.name_not_null);
        } else if (!newUserName.equals(userName)) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
            progressDialog.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("name", newUserName);
            params.put("inactive", "1");
            new SaveUserNameTask(this, params, newUserName).start(new Object[0]);
        } else {
            // With an unchanged name, RESULT_OK tells the caller that the avatar changed and
            // RESULT_CANCELED that nothing did.
            setResult(avatarChanged ? RESULT_OK : RESULT_CANCELED);
            this.finish();
        }
    }

}
