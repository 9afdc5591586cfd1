// Stand-in for the Tencent X5 web view SDK (not served as a jar): answers a certificate error;
// com.tencent.smtt.sdk.WebView passes one that hands on to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    /** Aborts the load that hit the certificate error. */
    void cancel();
}
