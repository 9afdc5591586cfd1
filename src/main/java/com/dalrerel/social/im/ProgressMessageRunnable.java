/*
 * Sets the dialog text to the download percent on the UI thread; e.g. progress 40 makes the
 * message end in "40%".
 */
package com.dalrerel.social.im;

final class ProgressMessageRunnable implements Runnable {
	final DownloadCallback callback;
	final int progress;

	ProgressMessageRunnable(DownloadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public final void run() {
		callback.activity.progressDialog.setMessage("下载图片: " + progress + "%");
	}
}
