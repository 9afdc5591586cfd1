/*
 * Fetches a user's avatar from a URL and shows it on the profile screen. c() picks the avatar-URL
 * lookup by whether the id is the signed-in user's, translates the URL, loads the image
 * synchronously and records the translated URL once the image has loaded. a() casts its argument
 * to the Bitmap type that c() returns and fills the blurred background and the round avatar, or
 * shows the default avatar when there is no bitmap.
 */
package com.dalrerel.social.social;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.AppResources;
import com.litesuits.android.a.p;

final class AvatarCacheTask extends p {
    final NewUserProfileActivity activity;
    final long userId;
    /**
     * Set to true in the only constructor, so the circle branch in a() is the one taken.
     */
    final boolean roundAvatar;

    AvatarCacheTask(NewUserProfileActivity newUserProfileActivity, long userId) {
        super();
        activity = newUserProfileActivity;
        this.userId = userId;
        roundAvatar = true;
    }

    @Override
    protected final void a(Object o, Exception exception) throws Exception {
        final Bitmap bitmap = (Bitmap) o;

        if (bitmap != null) {
            // The blur view is changed only when a bitmap exists; with null it keeps whatever it
            // showed before.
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
        // The signed-in user's own id goes through fetchAvatarUrlByUserId and any other id through
        // fetchAvatarUrlByFuid; both take the id as a decimal string, e.g. 1024 becomes "1024".
        String avatar = userId == SdkHolder.sdk.user.getId() ? UserCenter.fetchAvatarUrlByUserId("" + userId) : UserCenter.fetchAvatarUrlByFuid("" + userId);

        Bitmap b = null;

        // A null or empty URL skips loading and returns null, and a() shows the default avatar for
        // a null argument.
        if (!TextUtils.isEmpty(avatar)) {
            final String avatar_final = BongSdk.getInstance().translate(avatar);
            final Bitmap loadedImage = ImageLoader.getInstance().loadImageSync(avatar_final);
            if (loadedImage != null) {
                // The avatar is recorded only after the image actually loaded, and with the
                // translated URL rather than the raw one.
                SdkHolder.sdk.updateAvatar(userId, avatar_final);
                b = loadedImage;
            }
        }
        return b;
    }
}
