/*
 * Loads a user's avatar and shows it on UserProfileActivity twice: blurred as a backdrop in
 * blurView, and cropped to a circle in avatarView. c() resolves the URL, loads the bitmap
 * synchronously with Universal Image Loader and records the key with the SDK. a(...) draws the
 * bitmap, or the default drawable when there is none.
 */
package com.dalrerel.social.social.friends;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.bong.R;

final class AvatarLoadTask extends com.litesuits.android.a.p {

    final UserProfileActivity activity;
    final long userId;
    final boolean blur;

    AvatarLoadTask(UserProfileActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
        this.blur = true;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            // The backdrop is the same bitmap blurred with radius 15 and drawn at 85% opacity.
            activity.blurView.setAlpha(0.85f);
            activity.blurView.setImageBitmap(ImageBlur.blur(activity, bitmap, 15));
            if (blur) {
                bitmap = BitmapUtils.toCircle(bitmap);
                activity.avatarView.setImageBitmap(bitmap);
            } else {
                activity.avatarView.setImageBitmap(bitmap);
            }
        } else {
            activity.avatarView.setImageResource(R.drawable.avatar_def);
        }
    }

    @Override
    protected final Object c() throws Exception {
        String url;
        // The signed-in user's own id is looked up by user id, any other id by fuid.
        if (userId == SdkHolder.sdk.user.getId()) {
            url = UserCenter.fetchAvatarUrlByUserId("" + userId);
        } else {
            url = UserCenter.fetchAvatarUrlByFuid("" + userId);
        }
        // A missing URL returns null without loading anything.
        if (TextUtils.isEmpty(url)) return null;
        String key = BongSdk.getInstance().translate(url);
        Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(key);
        if (bitmap != null) {
            // updateAvatar stores the key only when a bitmap was actually loaded.
            SdkHolder.sdk.updateAvatar(userId, key);
        }
        return bitmap;
    }
}
