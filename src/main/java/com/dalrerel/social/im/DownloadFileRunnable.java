/*
 * Hands the file message's remote URL, the request headers and the activity's localFile to
 * FileDownloader, and passes itself as the callback. Each callback moves onto the UI thread with
 * runOnUiThread before it touches the activity. Progress moves the activity's progressBar. Success
 * or failure hides the bar, reports to the user and finishes the activity, so the screen lives
 * only as long as one download.
 */
package com.dalrerel.social.im;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dalrerel.social.im.utils.FileDownloader;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.CloudOperationCallback;

import java.util.Map;

/**
 * Fetches the file of a file message into its local path (off the UI thread), showing the
 * progress; once there, opens it with an app that views its type and closes the screen.
 */
final class DownloadFileRunnable implements Runnable, CloudOperationCallback {
    final ShowNormalFileActivity activity;
    final FileMessageBody body;
    final Map<String, String> headers;

    DownloadFileRunnable(ShowNormalFileActivity activity, FileMessageBody body, Map<String, String> headers) {
        this.activity = activity;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        // Passing this as the CloudOperationCallback is what routes the downloader's reports into
        // onProgress, onSuccess and onError below.
        FileDownloader.download(body.getRemoteUrl(), headers, activity.localFile, this);
    }

    @Override
    public void onProgress(final int progress) {
        // Posted to the UI thread because views may only be changed there, and nothing here fixes
        // the thread the callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                String name = activity.localFile.getName();
                // The extension is the text after the last dot, lowercased: "Report.PDF" gives
                // "pdf" and so "application/pdf". A name with no dot gives index -1 + 1 = 0, so
                // the whole name is looked up.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        name.substring(name.lastIndexOf('.') + 1).toLowerCase());
                Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(activity.localFile),
                        type != null ? type : "*/*");
                try {
                    activity.startActivity(view);
                } catch (ActivityNotFoundException e) {
                    // With no app for the type, the downloaded file is still at localFile, and the
                    // toast shows that path.
                    Toast.makeText(activity, "文件已保存到 " + activity.localFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
                // Runs after either branch, so the screen closes whether or not a viewer opened.
                activity.finish();
            }
        });
    }

    @Override
    public void onError(String errorMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "下载文件失败", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }
}
