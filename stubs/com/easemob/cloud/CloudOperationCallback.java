// Stand-in for the Easemob IM SDK 2.x (not served as a jar): progress and result of a file transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String errorMessage);

    void onProgress(int progress);
}
