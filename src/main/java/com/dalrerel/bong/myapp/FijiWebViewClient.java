/*
 * WebView client for DaFeijiActivity: links load inside the same WebView, and any SSL error
 * cancels the load.
 */
package com.dalrerel.bong.myapp;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FijiWebViewClient extends WebViewClient
{
  final DaFeijiActivity activity;

  FijiWebViewClient(DaFeijiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning false lets the WebView load the URL itself instead of handing it to another app.
    return false;
  }

  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // refuse pages whose certificate cannot be verified
    handler.cancel();
  }
}
