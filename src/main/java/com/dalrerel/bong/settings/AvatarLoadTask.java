/*
 * Loads the user's avatar into SettingActivity, with a blurred copy as the background. b gets the
 * bitmap from UserCenter, tells the SDK the avatar link for the user id, passes the blurred copy
 * to b(Bitmap[]) and returns a compressed copy. a(Object[]) shows the first element in
 * backgroundView, and a(Object, Exception) shows a non-null result in avatarView.
 */
package com.dalrerel.bong.settings;

import android.graphics.Bitmap;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;

import com.litesuits.android.a.n;

final class AvatarLoadTask extends n {
    final SettingActivity activity;

    AvatarLoadTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    protected final void a(Object data, Exception exception)
            throws Exception {
        Bitmap bitmap = (Bitmap) data;
        if (bitmap != null) {
            this.activity.avatarView.setImageBitmap(bitmap);
        }
    }

    /**
     * Only element 0 is read; if it is null, the background stays unchanged.
     */
    protected final void a(Object[] params) throws Exception {
        Bitmap[] bitmaps = (Bitmap[]) params;
        if (bitmaps[0] != null) {
            this.activity.backgroundView.setImageBitmap(bitmaps[0]);
        }
    }

    protected final Object b() throws Exception {
        Bitmap bitmap = UserCenter.getAvatarBitmap(BongSdk.getInstance().user.getId(), true);
        if (bitmap != null) {
            // The SDK's avatar record is updated only when a bitmap was found, before any
            // blurring.
            SdkHolder.sdk.updateAvatar(SdkHolder.sdk.user.getId(), SdkHolder.sdk.translate("http://avatars.example/avatar/" + SdkHolder.sdk.user.getId()));
            // Publish a blurred copy for the background before returning the avatar itself
            Bitmap[] arrayOfBitmap = new Bitmap[1];
            arrayOfBitmap[0] = ImageBlur.blur(this.activity.activity, bitmap, 20);
            b(arrayOfBitmap);
            // The avatar view gets the compressed copy, not the raw bitmap.
            return BitmapUtils.compress(bitmap);
        }
        // With no avatar, nothing is published or updated, and a null result leaves avatarView as
        // it was.
        return null;
    }
}
