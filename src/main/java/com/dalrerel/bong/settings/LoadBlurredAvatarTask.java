/*
 * Loads an avatar for UserHiNickActivity and shows it twice: cropped to a circle in avatarView and
 * blurred in blurView. c resolves the avatar URL, downloads the image synchronously and records
 * the translated URL when the download succeeds. a receives a Bitmap or null and updates the
 * views.
 */
package com.dalrerel.bong.settings;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.p;

final class LoadBlurredAvatarTask extends p {
    final UserHiNickActivity activity;
    final boolean circular;
    final long userId;

    LoadBlurredAvatarTask(UserHiNickActivity userHiNickActivity, long j) {
        this.activity = userHiNickActivity;
        this.userId = j;
        this.circular = true;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            // blurView is changed only when a bitmap arrived; on null it keeps what it showed
            // before, and only avatarView falls back to the default.
            this.activity.blurView.setAlpha(0.85f);
            this.activity.blurView.setImageBitmap(ImageBlur.blur(this.activity, bitmap, 15));
            if (this.circular) {
                this.activity.avatarView.setImageBitmap(BitmapUtils.toCircle(bitmap));
                return;
            } else {
                this.activity.avatarView.setImageBitmap(bitmap);
                return;
            }
        }
        this.activity.avatarView.setImageResource(R.drawable.avatar_def);
    }

    @Override
    protected final Object c() throws Exception {
        String avatarUrlByUserId;
        Bitmap bitmap;
        // The signed-in user's own id is looked up with fetchAvatarUrlByUserId and any other id
        // with fetchAvatarUrlByFuid; both take the id as a decimal string.
        if (this.userId == SdkHolder.sdk.user.getId()) {
            avatarUrlByUserId = UserCenter.fetchAvatarUrlByUserId("" + this.userId);
        } else {
            avatarUrlByUserId = UserCenter.fetchAvatarUrlByFuid("" + this.userId);
        }
        // TextUtils.isEmpty treats both null and "" as no avatar, so no download is attempted and
        // null is returned.
        if (TextUtils.isEmpty(avatarUrlByUserId)) {
            bitmap = null;
        } else {
            String translatedUrl = BongSdk.getInstance().translate(avatarUrlByUserId);
            bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(translatedUrl);
            // updateAvatar is called only after a bitmap actually loaded, so a failed download
            // makes no change through it.
            if (bitmap != null) {
                SdkHolder.sdk.updateAvatar(this.userId, translatedUrl);
            }
        }
        return bitmap;
    }
}
