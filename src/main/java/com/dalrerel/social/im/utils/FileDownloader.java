/*
 * Opens the connection, applies the optional headers, turns any status other than 200 into an
 * IOException, then streams the body into target in 8 KB chunks while reporting whole-percent
 * progress, and finally calls onSuccess with the absolute path. Every IOException, including that
 * status check, ends in deleting target and calling onError with its message, and the connection
 * is disconnected on every path.
 */
package com.dalrerel.social.im.utils;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Fetches a chat attachment over HTTP into a local file, on the calling thread, telling the
 * callback the progress in percent and the outcome. A failed fetch leaves no file behind.
 */
public final class FileDownloader {
    private FileDownloader() {
    }

    public static void download(String remoteUrl, Map<String, String> headers, File target, CloudOperationCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            // Timeouts of 15 s for connecting and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int status = connection.getResponseCode();
            // E.g. a 404 response becomes onError("HTTP 404") with no file written.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // -1 when the server gives no length, in which case no progress is reported.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // E.g. total 200000 and done 8192 gives 4; only changes are reported, so
                        // there are at most 101 progress calls.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            callback.onSuccess(target.getAbsolutePath());
        } catch (IOException e) {
            // Also removes a partly written file.
            target.delete();
            callback.onError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
