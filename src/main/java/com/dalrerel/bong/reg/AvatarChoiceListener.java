/*
 * Turns the avatar dialog's choice into an intent for a camera or gallery app and launches it for
 * a result. Both branches point EXTRA_OUTPUT at avatarFile, so the image ends up in that file
 * rather than in the returned intent.
 */
package com.dalrerel.bong.reg;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalrerel.bong.R;

/**
 * The items of R.array.chose_avatar: 0 takes a photo into avatarFile (request 2, which Reg6 then
 * crops into request 1); 1 picks an image from the gallery, cropped by the picker into avatarFile
 * at avatarSize (request 1).
 */
final class AvatarChoiceListener implements DialogInterface.OnClickListener {
    final Reg6NameActivity activity;

    AvatarChoiceListener(Reg6NameActivity reg6NameActivity) {
        activity = reg6NameActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the launch, so it is gone even when no app handles the
        // intent.
        dialog.dismiss();
        Uri output = Uri.fromFile(activity.avatarFile);
        Intent intent;
        int requestCode;
        // Any index other than 0 takes the gallery branch, not only index 1.
        if (which == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            requestCode = 2;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // These extras ask the picker for a square crop, scaled to avatarSize by avatarSize
            // pixels. For example, an avatarSize of 200 asks for a 200×200 image. With return-data
            // false, the bitmap is not put in the result, so the app reads it from avatarFile.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", activity.avatarSize);
            intent.putExtra("outputY", activity.avatarSize);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            requestCode = 1;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.dataStore.showToast(R.string.exp_client);
        }
    }
}
