/*
 * Posted to the UI thread after a successful download. It decodes imagePath scaled to the default
 * display's pixel size, shows the bitmap, caches it under its path and calls onImageLoaded. If
 * decoding yields null, the placeholder is shown and nothing is cached. In both cases the progress
 * dialog is dismissed when it exists.
 */
package com.dalrerel.social.im;

import android.util.DisplayMetrics;
import android.view.Display;

import com.easemob.util.ImageUtils;
import com.dalrerel.social.im.utils.ImageCache;

final class ShowImageRunnable implements Runnable {
	final DownloadCallback callback;

	ShowImageRunnable(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		Display defaultDisplay = callback.activity.getWindowManager().getDefaultDisplay();
		defaultDisplay.getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.imagePath, widthPixels,
				heightPixels);
		if (callback.activity.bitmap == null) {
			callback.activity.imageView.setImageResource(callback.activity.placeholderResId);
		} else {
			callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
			ImageCache.getInstance().put(callback.activity.imagePath, callback.activity.bitmap);
			ShowBigImage.onImageLoaded(callback.activity);
		}
		if (callback.activity.progressDialog != null) {
			callback.activity.progressDialog.dismiss();
		}
	}
}
