/*
 * Shows a web page in a WebView under a top bar whose left button closes the activity. The start
 * URL comes from the "url" extra, or from the data URI's "url" query parameter when its scheme is
 * http or https. initTopBar loads it only once the helper check passes. The back key steps back
 * through the WebView's history before falling back to the default handling.
 */
package com.dalrerel.bong.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.views.LoadingView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class BongWebViewActivity extends BaseSupportActivity {
    private WebView webView;
    private String originUrl;
    String currentUrl;
    TextView titleView3;
    LoadingView loadingView;
    private ImageView appListButton;
    boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_webview);
        titleView3 = titleView;
        appListButton = leftImageView;
        appListButton.setImageResource(R.drawable.ic_app_list);
        appListButton.setOnClickListener(new CloseClickListener(this));
        appListButton.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // Cached content is used whenever present, even if stale, and the network is used only
        // when there is no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        String userAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgentString + " bong Android App");
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "U-A：" +userAgentString);
        webView.setWebViewClient(new BongWebViewClient(this));
        webView.setWebChromeClient(new BongWebChromeClient(this));

        Intent intent = getIntent();
        originUrl = intent.getStringExtra("url");
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "mOriginUrl By Intent ： " + originUrl);
        Uri uri = intent.getData();
        if (uri != null) {
            String tmpUrl = uri.getQueryParameter("url");
            // Only an http or https value from the data URI replaces the extra; any other scheme
            // keeps the extra's URL.
            if (tmpUrl != null && isWebUrl(tmpUrl)) {
                com.litesuits.android.b.a_2.c("BongWebViewActivity", "mOriginUrl by Uri ： " + originUrl);
                originUrl = tmpUrl;
            }
        }

        loadingView = new LoadingView(this, webView);
        loadingView.setOnRetryListener(new WebBackClickListener(this));
        currentUrl = originUrl;
        initTopBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 开启webView调试
            // Web contents debugging is enabled only for debuggable builds on API 19 or later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    final void initTopBar() {
        // Loads currentUrl only when checkNetwork returns true; otherwise the loading view already
        // shows a retry message.
        if (checkNetwork()) {
            loadingView.showLoading(R.string.web_load_ing);
            webView.loadUrl(currentUrl);
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    final boolean checkNetwork() {
        boolean ok;
        // Hides the loading view and returns true when the helper call on the activity returns
        // true; otherwise it shows the retry message and returns false.
        if (com.litesuits.http.e.a_2.a(this.activity)) {
            loadingView.hide();
            ok = true;
        } else {
            loadingView.showRetry(R.string.load_retry);
            ok = false;
        }
        return ok;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the page history while there is any; only on the first page does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
