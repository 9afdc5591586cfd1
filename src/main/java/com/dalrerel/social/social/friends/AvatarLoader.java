/*
 * Loads the avatar named by activity.avatarKey and shows it on the profile screen. b() asks the
 * SDK for the URL, loads it synchronously with Universal Image Loader, makes a circular bitmap and
 * recycles the loaded original. a() shows that bitmap, plus a copy blurred with radius 15 at 0.85
 * alpha behind it, or the default avatar when the result is null.
 */
package com.dalrerel.social.social.friends;

import android.graphics.Bitmap;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.bong.R;
import com.litesuits.android.a.n;

final class AvatarLoader extends n {
    final UserProfileActivity activity;

    AvatarLoader(UserProfileActivity userProfileActivity) {
        activity = userProfileActivity;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            activity.avatarView.setImageBitmap(bitmap);
            activity.blurView.setAlpha(0.85f);
            Bitmap bitmap1 = ImageBlur.blur(activity, bitmap, 15);
            activity.blurView.setImageBitmap(bitmap1);
        } else {
            // A null bitmap, whether from a failed load or an empty URL result, falls back to the
            // bundled default; the exception argument is not inspected.
            activity.avatarView.setImageResource(R.drawable.avatar_def);
        }
    }

    @Override
    protected final Object b() throws Exception {
        String s;
        s = SdkHolder.sdk.getAvatarUrl(activity.avatarKey);
        Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(s);
        if (bitmap != null) {
            Bitmap b = BitmapUtils.toCircle(bitmap);
            bitmap.recycle();
            return b;
        } else {
            return null;
        }
    }
}
