/*
 * Confirms the crop. It puts the cropped image in the static CropAvatarActivity.cachedBitmap, then
 * the activity returns RESULT_OK (-1) and finishes.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.edmodo.cropper.CropImageView;

final class CropConfirmListener implements View.OnClickListener {
    final CropAvatarActivity activity;
    final CropImageView cropView;

    CropConfirmListener(CropAvatarActivity cropAvatarActivity, CropImageView cropImageView) {
        this.activity = cropAvatarActivity;
        this.cropView = cropImageView;
    }

    @Override
    public final void onClick(View view) {
        // The bitmap travels through a static field, not a result Intent, so the caller must read
        // cachedBitmap once the result arrives.
        CropAvatarActivity.cachedBitmap = this.cropView.getCroppedImage();
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
