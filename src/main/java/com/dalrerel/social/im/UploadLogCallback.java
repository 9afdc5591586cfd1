package com.dalrerel.social.im;

import android.widget.Toast;

import com.easemob.EMCallBack;

/**
 * Outcome of the diagnose screen's log upload, reported on the IM client's thread: the progress
 * dialog goes and a toast tells how it went.
 */
final class UploadLogCallback implements EMCallBack {
    final DiagnoseActivity activity;

    UploadLogCallback(DiagnoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        finish("日志上传成功");
    }

    @Override
    public void onError(int code, String message) {
        finish("日志上传失败");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    private void finish(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
