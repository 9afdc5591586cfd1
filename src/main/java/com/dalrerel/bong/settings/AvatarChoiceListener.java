package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The avatar source menu (R.array.chose_avatar): item 0 takes a photo into the avatar file
 * (request 2, then the system crop), item 1 picks an image from the gallery (request 1, then
 * CropAvatarActivity).
 */
final class AvatarChoiceListener implements DialogInterface.OnClickListener {
    final UserAvatarActivity activity;

    AvatarChoiceListener(UserAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.avatarFile));
            activity.startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 1);
        }
    }
}
