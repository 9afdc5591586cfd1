/*
 * Restarts the camera preview when the dialog's button is pressed. It first creates the camera if
 * it was released, then binds the surface and starts preview.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

import com.easemob.util.EMLog;

import java.io.IOException;

final class PreviewRetryListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    PreviewRetryListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.camera == null)
            activity.initCamera();
        try {
            // setPreviewDisplay can throw IOException; in that case preview is not started,
            // onPreviewStarted is skipped and only a log line is written.
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
            activity.camera.startPreview();
            activity.onPreviewStarted();
        } catch (IOException e) {
            EMLog.e("video", "start preview fail " + e.getMessage());
        }
    }
}
