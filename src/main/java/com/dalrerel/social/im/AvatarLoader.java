/*
 * Loads a bitmap for the together-sleep friend screen, trying imageUrl first and then the SDK's
 * avatar URL built from avatarUrl. c() does the loading and a() receives its bitmap, closes the
 * progress dialog and fills two views: a blurred, semi-transparent backdrop and the avatar itself,
 * or clears the backdrop and shows the default avatar drawable when nothing loaded.
 */
package com.dalrerel.social.im;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.social.AppResources;
import com.litesuits.android.a.p;

final class AvatarLoader extends p {
    final ImTogetherSleepFriendActivity activity;
    final String imageUrl;
    final String avatarUrl;
    final boolean shouldCompress;

    AvatarLoader(ImTogetherSleepFriendActivity activity, String imageUrl, String avatarUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.avatarUrl = avatarUrl;
        shouldCompress = true;
    }

    @Override
    protected final Object c() throws Exception {
        // loadImageSync blocks until the image is decoded and yields null when it cannot load,
        // which is what triggers the fallback URL on the next line.
        Bitmap bm = ImageLoader.getInstance().loadImageSync(imageUrl);
        if (bm == null)
            bm = ImageLoader.getInstance().loadImageSync(SdkHolder.sdk.getAvatarUrl(avatarUrl));
        return bm;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        Bitmap bitmap = (Bitmap) result;
        activity.dismissProgressDialog();
        if (bitmap != null) {
            activity.avatarBlurView.setAlpha(0.85F);
            // The blurred image goes to the backdrop view; the unblurred bitmap is still used
            // below for the avatar view.
            activity.avatarBlurView.setImageBitmap(ImageBlur.blur(activity, bitmap, 15));
            if (shouldCompress) {
                try {
                    // The original is recycled only after compress returns; if compress throws,
                    // nothing is recycled and avatarView keeps whatever image it had.
                    Bitmap bm = BitmapUtils.compress(bitmap);
                    bitmap.recycle();
                    activity.avatarView.setImageBitmap(bm);
                } catch (Exception e1) {
                }
            } else {
                activity.avatarView.setImageBitmap(bitmap);
            }
        } else {
            activity.avatarBlurView.setImageBitmap(null);
            activity.avatarView.setImageResource(AppResources.Drawable2.avatar_def);
        }
    }
}
