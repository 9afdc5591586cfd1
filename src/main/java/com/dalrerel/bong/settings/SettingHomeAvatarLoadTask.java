/*
 * Loads the avatar bitmap for userId through UserCenter.getAvatarBitmap. It then shows a blurred
 * copy in blurImage and a circular crop in avatarImage, or the avatar_def drawable when the bitmap
 * is null.
 */
package com.dalrerel.bong.settings;

import android.graphics.Bitmap;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.p;

final class SettingHomeAvatarLoadTask extends p {
	final SettingHomeActivity owner;
	final boolean circle;
	final long userId;

    SettingHomeAvatarLoadTask(SettingHomeActivity activity, long userId) {
		this.owner = activity;
		this.userId = userId;
		// This constructor always sets circle to true, so a(...) always shows the circular crop.
		this.circle = true;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        Bitmap result = (Bitmap) res;
		if (result != null) {
            owner.blurImage.setAlpha(0.85f);
            // The blur is made from result, at 0.85 alpha, before result is replaced by its
            // circular crop.
            owner.blurImage.setImageBitmap(ImageBlur.blur(owner, result, 15));
			if (circle) {
				result = BitmapUtils.toCircle(result);
                owner.avatarImage.setImageBitmap(result);
                return;
            }
            owner.avatarImage.setImageBitmap(result);
            return;
        }
        owner.avatarImage.setImageResource(R.drawable.avatar_def);
	}

    @Override
    protected final Object c() throws Exception {
        return UserCenter.getAvatarBitmap(userId, false);
	}
}
