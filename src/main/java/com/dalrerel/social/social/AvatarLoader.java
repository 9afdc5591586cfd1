/*
 * Loads a profile avatar and shows it twice: a blurred copy at 0.85 alpha fills the background
 * image view, and a circle-cropped copy goes into the avatar view. c first tries the given avatar
 * URL, then a URL built by BongSdk.getAvatarUrl from the cache key. If both give null, a clears
 * the background image and shows the default avatar drawable.
 */
package com.dalrerel.social.social;

import android.graphics.Bitmap;

import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.social.AppResources;
import com.litesuits.android.a.p;

final class AvatarLoader extends p {
	final NewUserProfileActivity activity;
	final String avatarUrl;
	final String cacheKey;
	final boolean blur;

	AvatarLoader(NewUserProfileActivity activity, String avatarUrl, String cacheKey) {
		super();
		this.activity = activity;
		this.avatarUrl = avatarUrl;
		this.cacheKey = cacheKey;
		// The only constructor sets this to true, which selects the circle-cropped path in a.
		blur = true;
	}

	@Override
	protected final void a(Object o, Exception e) throws Exception {
		Bitmap bitmap = (Bitmap) o;
		if (bitmap != null) {
			activity.blurImageView.setAlpha(0.85f);
			// The blurred copy is made from the source bitmap before that bitmap is recycled
			// below, so this call must stay ahead of recycle.
			activity.blurImageView.setImageBitmap(ImageBlur.blur(activity, bitmap, 15));// blur
			if (blur) {
				// If toCircle throws, the avatar view keeps its previous image and the
				// source bitmap is not recycled.
				try {
					Bitmap bt = BitmapUtils.toCircle(bitmap);
					bitmap.recycle();
					activity.avatarView.setImageBitmap(bt);
				} catch (Exception ignored) {
				}
			} else {
				activity.avatarView.setImageBitmap(bitmap);
			}
		} else {
			activity.blurImageView.setImageBitmap(null);
			activity.avatarView.setImageResource(AppResources.Drawable2.avatar_def);
		}
	}

	@Override
	protected final Object c() throws Exception {
		Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(avatarUrl);
		if (bitmap == null) {
			bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(BongSdk.getAvatarUrl(cacheKey));
		}
		return bitmap;
	}
}
