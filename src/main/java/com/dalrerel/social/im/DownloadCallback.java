/*
 * Receives the progress and outcome of an image download for ShowBigImage and forwards each one to
 * the UI thread through a small Runnable. Before the error Runnable is posted, onError deletes any
 * file at imagePath. Success decodes and shows the image; progress updates the dialog text.
 */
package com.dalrerel.social.im;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

final class DownloadCallback implements CloudOperationCallback {
	final ShowBigImage activity;

	DownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String result) {
		activity.runOnUiThread(new ShowImageRunnable(this));
	}

	@Override
	public final void onError(String errorMessage) {
		Log.e("###", "offline file transfer error:" + errorMessage);
		File file = new File(activity.imagePath);
		if (file.exists()) {
			file.delete();
		}
		activity.runOnUiThread(new DownloadErrorRunnable(this));
	}

	@Override
	public final void onProgress(int progress) {
		Log.d("ease", "Progress: " + progress);
		activity.runOnUiThread(new ProgressMessageRunnable(this, progress));
	}
}
