/*
 * Shows a page in a WebView under a top bar, whose left button runs the back handling and whose
 * right button shares the page. onCreate takes the start URL from the "url" extra, or from the
 * data URI's "url" query parameter when that value passes isBongUrl, and then loads it through
 * initTopBar. As pages load, WebClient and ChromeClient update the package-private fields:
 * currentUrl, sharing, needsBitmapShare, the buttons, the title and the loading view.
 * RetryClickListener calls initTopBar again to reload currentUrl.
 */
package com.dalrerel.bong.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.support.ViewCapture;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.views.LoadingView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

public class BongWebActivity extends BaseSupportActivity {
    private WebView webView;
    private String originUrl;
    /** 当前URL */
    String currentUrl;
    TextView titleView2;
    LoadingView loadingView;
    ImageView appListButton;
    ImageView shareButton;
    /**
     * Holds the WebView of the last created instance. onDestroy clears it only if it still holds
     * this instance's WebView, so a newer instance's value is kept.
     */
    public static WebView currentWebView;
    boolean isBongApp;
    boolean sharing;
    boolean needsBitmapShare = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        titleView2 = titleView;
        appListButton = leftImageView;
        shareButton = rightImageView;
        appListButton.setImageResource(R.drawable.ic_app_list);
        shareButton.setImageResource(R.drawable.ic_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
        appListButton.setOnClickListener(new BackClickListener(this));

        webView = (WebView) findViewById(R.id.webview);
        currentWebView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        String userAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgentString + " bong Android App");
        com.litesuits.android.b.a_2.c("WebViewActivity", "U-A：" +userAgentString);
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ChromeClient(this));

        Intent intent = getIntent();
        originUrl = intent.getStringExtra("url");
        com.litesuits.android.b.a_2.c("WebViewActivity", "mOriginUrl By Intent ： " + originUrl);
        Uri uri = intent.getData();
        if (uri != null) {
            String tmpUrl = uri.getQueryParameter("url");
            if (tmpUrl != null && isBongUrl(tmpUrl)) {
                com.litesuits.android.b.a_2.c("WebViewActivity", "mOriginUrl by Uri ： " + originUrl);
                originUrl = tmpUrl;
            }
        }
        // Bong-app mode comes from the extra, or else from whether the start URL passes isBongUrl.
        // It sets the title here and later affects the left button's visibility and onBackPressed.
        isBongApp = intent.getBooleanExtra("is_bong_app", false);
        if (!isBongApp) {
            isBongApp = isBongUrl(originUrl);
        }
        if (isBongApp) {
            setTopBarTitle(R.string.tab_app);
        }

        loadingView = new LoadingView(this, webView);
        loadingView.setOnRetryListener(new RetryClickListener(this));
        currentUrl = originUrl;
        initTopBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 开启webView调试
            // Web contents debugging is turned on only for debuggable builds on API 19 or later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        com.litesuits.android.b.a_2.c("WebViewActivity", "WebViewActivity   onCreate");
    }

    final void initTopBar() {
        // Nothing loads when the check fails; the loading view then shows a retry message, and its
        // listener calls this method again.
        if (checkNetworkAndReady()) {
            loadingView.showLoading(R.string.load_ing);
            webView.loadUrl(currentUrl);
            shareButton.setVisibility(View.INVISIBLE);
        }
    }

    final boolean checkNetworkAndReady() {
        boolean ok;
        if (com.litesuits.http.e.a_2.a(this.activity)) {
            loadingView.hide();
            ok = true;
        } else {
            loadingView.showRetry(R.string.load_retry);
            ok = false;
        }
        return ok;
    }

    public static boolean isBongUrl(String url) {
        // The URL must equal the home or list URL exactly, or continue with "?" and at least one
        // more character. For example, base + "?a=1" matches, but base + "?" and base + "/x" do
        // not. The bases are inserted as regular expressions, not as literal text.
        return url != null && (url.matches(ApiUrls.APP_HOME_URL + "($|\\?.+)") || url.matches(ApiUrls.APP_LIST_URL + "($|\\?.+)"));
    }

    /** 非自家页面时返回true，此时分享网页截图 */
    static boolean isExternalUrl(String url) {
        // Returns true unless the URL starts with one of three fixed prefixes. WebClient stores
        // the result in needsBitmapShare after each page finishes.
        return !(url.startsWith("https://open.vendor.example") | url.startsWith("http://openclient.vendor.example")
                | url.startsWith("http://partner.example/plus/"));
    }

    public void clickShare() {
        // While a share is in progress, the sharing flag makes any further call do nothing;
        // WebClient's share link checks the same flag.
        if (!this.sharing) {
            this.sharing = true;
            if (this.needsBitmapShare) {
                webView.setDrawingCacheEnabled(true);
                // The drawing cache is copied before it is disabled, because disabling it can
                // release the bitmap it returned.
                Bitmap localBitmap = Bitmap.createBitmap(this.webView.getDrawingCache());
                webView.setDrawingCacheEnabled(false);
                System.out.println("share link bitmap " + localBitmap);
                if (localBitmap != null) {
                    System.out.println("size " + localBitmap.getRowBytes());
                }
                String url = this.webView.getUrl();
                String title = this.titleView2.getText().toString();
                UMSocialService umSocialService = ShareUtil.getSocialService(this);
                UMImage umImage = new UMImage(this, localBitmap);
                // The share carries the WebView's current URL, the title shown in the top bar and
                // the captured image.
                ShareUtil.postShareContent(umSocialService, url, title, "bong", umImage);
                umSocialService.openShare(this, false);
            } else {
                System.currentTimeMillis();
                ShareUtil.shareBitmap(this, ViewCapture.captureWebView(webView));
            }
            this.sharing = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (currentWebView == webView) {
            currentWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In bong-app mode, pressing back on any page other than the home or list pages loads
        // another URL instead of leaving; in every other case the default back behaviour runs.
        if (isBongApp && !isBongUrl(webView.getUrl())) {
            webView.loadUrl(sdk.getShareUrl());
        } else {
            super.onBackPressed();
        }
    }

}
