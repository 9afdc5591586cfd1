/*
 * Downloads APK files, each named by a string key, into the app's external Downloads directory,
 * and tracks which keys are in progress and which have finished. download() stores a task per key
 * in downloadingTasks. ApkDownloadTask later removes the key from that map and, on success,
 * records the key with its URL in completedFiles, or drops it from completedFiles on failure.
 * isDownloading and isDownloaded read these maps, and clearDownloads deletes the files of finished
 * keys and forgets them.
 */
package com.dalrerel.sdk.sdk.common;

import android.content.Context;
import android.os.Environment;

import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;
import com.litesuits.http.d.d_2;
import com.litesuits.http.f.c_2;
import com.litesuits.http.g.a_2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ApkDownloadManager {
    HashMap<String, String>                        completedFiles;
    ConcurrentHashMap<String, DownloadTask> downloadingTasks;
    BongSdk                                      sdk;

    public ApkDownloadManager() {
        super();
        this.completedFiles = new HashMap();
        this.downloadingTasks = new ConcurrentHashMap();
        this.sdk = BongSdk.getInstance();
    }

    public final synchronized void clearDownloads() {
        Iterator iterator = this.completedFiles.keySet().iterator();
        while(iterator.hasNext()) {
            File file = this.getApkFile(((String) iterator.next()));
            if(file.exists()) {
                file.delete();
            }
        }

        this.completedFiles.clear();
    }

    /**
     * Each key maps to one file, <key>.apk, and the same path is used both to write the download
     * and to delete it in clearDownloads.
     */
    private File getApkFile(final String key) {
        return new File(this.sdk.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                key + ".apk");
    }

    public final boolean isDownloading(final String key) {
        return key != null && this.downloadingTasks.get(key) != null;
    }

    public final boolean isDownloaded(final String key) {
        return key != null && this.completedFiles.get(key) != null;
    }

    public final synchronized void download(final String key, final String url,
                                            final d_2 listener) {
        // For a key that already has a task, the new listener goes to the existing request's a
        // method, and no second request is built.
        DownloadTask task = this.downloadingTasks.get(key);
        if(task == null) {
            Context appContext = this.sdk.context;
            File file = this.getApkFile(key);
            a_2 request = new a_2(url);
            request.a(new c_2(file));
            request.a(listener);
            request.a = key;
            task = new ApkDownloadTask(this, request, file, key, url);
            task.c(new Object[0]);
            this.downloadingTasks.put(key, task);
        } else {
            task.getRequest().a = key;
            task.getRequest().a(listener);
        }
    }

    /**
     * Base for download tasks. It keeps the a_2 request so that download() can reach it again for
     * a key already in progress.
     */
    abstract class DownloadTask<T> extends p<T> {
        protected a_2 request;

        protected DownloadTask(a_2 request) {
            super();
            this.request = request;
        }

        public final a_2 getRequest() {
            return this.request;
        }
    }

}
