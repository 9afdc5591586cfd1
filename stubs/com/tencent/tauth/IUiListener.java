// Stand-in for the Tencent QQ SDK (not served as a jar; QQ sign-in is not rebuilt): the result
// of a QQ call, delivered on the main thread.
package com.tencent.tauth;

public interface IUiListener {

    /** response is the JSONObject the QQ API answered. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
