/*
 * Posted to the UI thread after a failed download: closes the activity's progress dialog and shows
 * the placeholder image resource.
 */
package com.dalrerel.social.im;

final class DownloadErrorRunnable implements Runnable {
	final DownloadCallback callback;

	DownloadErrorRunnable(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.placeholderResId);
	}
}
