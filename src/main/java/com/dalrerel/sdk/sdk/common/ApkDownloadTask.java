/*
 * Handles one APK download. c() deletes any old file at the target path and runs the request
 * through the SDK's HTTP client. a() then records the outcome in the owning manager's maps and
 * shows a success or failure toast.
 */
package com.dalrerel.sdk.sdk.common;

import com.dalrerel.sdk.ResourceIds;
import com.litesuits.http.g.a_2;
import com.litesuits.http.h.b_2;

import java.io.File;

final class ApkDownloadTask
        extends ApkDownloadManager.DownloadTask {
    final File   apkFile;
    final String key;
    final ApkDownloadManager owner;
    final String url;

    ApkDownloadTask(final ApkDownloadManager owner, final a_2 request, final File apkFile,
                    final String key, final String url) {
        owner.super(request);
        this.owner = owner;
        this.apkFile = apkFile;
        this.key = key;
        this.url = url;
    }

    protected final void a(final Object result, final Exception error)
 throws Exception {
        Boolean success = ((Boolean) result);
        // The key leaves downloadingTasks on either outcome, so a later download() call for the
        // same key builds a fresh request.
        this.owner.downloadingTasks.remove(this.key);
        // error is tested first, so when an error is set, a null result never reaches
        // booleanValue().
        if(error != null || !success.booleanValue()) {
            this.owner.completedFiles.remove(this.key);
            this.owner.sdk.errorListener.showToast(ResourceIds.StringRes.download_fail);
        } else {
            this.owner.completedFiles.put(this.key, this.url);
            this.owner.sdk.errorListener.showToast(ResourceIds.StringRes.download_suc);
        }
    }

    protected final Object c()
 throws Exception {
        if(this.apkFile.exists()) {
            this.apkFile.delete();
        }

        b_2 response = this.owner.sdk.httpClient.a(this.request);
        // Succeeded only when the whole file was received
        return Boolean.valueOf(response.h() && response.c() == response.f());
    }
}
