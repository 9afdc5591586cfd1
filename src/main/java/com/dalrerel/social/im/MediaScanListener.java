package com.dalrerel.social.im;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    final RecorderVideoActivity activity;

    MediaScanListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        System.out.println("scanner completed");
        activity.mediaScannerConnection.disconnect();
        // The URI is placed in the activity's own intent and returned with RESULT_OK before
        // finish, so the caller receives it.
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
        activity.finish();
    }

    @Override
    public final void onMediaScannerConnected() {
        activity.mediaScannerConnection.scanFile(activity.videoPath, "video/*");
    }
}
