// Stand-in for the Tencent X5 web view SDK (not served as a jar): the certificate error that
// WebViewClient.onReceivedSslError reports. The app only receives it and cancels the load, so it
// carries nothing beyond its type.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
