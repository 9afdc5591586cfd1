// Stand-in for the Easemob IM SDK 2.x (not served as a jar): result callback of the IM client's
// asynchronous calls (login, conversation loading, log upload).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
