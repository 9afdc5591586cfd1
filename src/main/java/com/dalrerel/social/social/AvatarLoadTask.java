/*
 * Loads a user's avatar bitmap through UserCenter and shows it on the profile screen. a() has the
 * same display steps as AvatarCacheTask: it blurs the bitmap into the background at alpha 0.85 and
 * shows it as a circle, or falls back to the default avatar on null. c() records an avatar URL for
 * the user only when a bitmap came back.
 */
package com.dalrerel.social.social;

import android.graphics.Bitmap;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.AppResources;
import com.litesuits.android.a.p;

final class AvatarLoadTask extends p {
    final NewUserProfileActivity activity;
    final long userId;
    final boolean roundAvatar;

    AvatarLoadTask(NewUserProfileActivity newUserProfileActivity, long userId) {
        activity = newUserProfileActivity;
        this.userId = userId;
        // Always true here, so a() takes the circle branch for every non-null bitmap.
        roundAvatar = true;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        final Bitmap bitmap = (Bitmap) result;

        if (bitmap != null) {
            activity.blurImageView.setAlpha(0.85f);
            activity.blurImageView.setImageBitmap(ImageBlur.blur(activity, bitmap, 15));

            if (roundAvatar) {
                final Bitmap rBitmap = BitmapUtils.toCircle(bitmap);
                activity.avatarView.setImageBitmap(rBitmap);
            } else {
                activity.avatarView.setImageBitmap(bitmap);
            }

        } else {
            activity.avatarView.setImageResource(AppResources.Drawable2.avatar_def);
        }
    }

    @Override
    protected final Object c() throws Exception {
        Bitmap b = UserCenter.getAvatarBitmap(userId, false);
        if (b != null){
            // Runs only for a non-null bitmap; the recorded URL is built from the user id and
            // passed through translate, not read from the loaded image.
            SdkHolder.sdk.updateAvatar(userId, SdkHolder.sdk.translate("http://api.example/avatar/" + userId));
        } else {
            b = null;
        }
        return b;
    }
}
