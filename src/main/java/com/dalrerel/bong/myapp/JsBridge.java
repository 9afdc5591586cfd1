package com.dalrerel.bong.myapp;

import android.webkit.JavascriptInterface;

/**
 * The page's window.liteWebview: clickTop asks the page for its HTML, which arrives in showSource.
 */
final class JsBridge
{
  final DaFeijiActivity activity;

  JsBridge(DaFeijiActivity activity)
  {
    this.activity = activity;
  }

  @JavascriptInterface
  public void showSource(String html)
  {
    com.litesuits.android.b.a_2.c("SampleActivity", "page source: " + html);
  }
}
