/*
 * Shows a web page in a WebView under a header that offers a share button or, for feedback pages,
 * an options menu. The start URL comes from the url extra; a url query parameter in the intent
 * data replaces it when BongWebActivity.isBongUrl accepts it. currentUrl, shared with
 * TogetherWebViewClient, holds the last URL tried, so loadPage can reload it after a failed
 * network check. The sharing flag, also shared with that client, blocks nested share calls.
 */
package com.dalrerel.sdk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.sdk.ResourceIds.LayoutRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.model.BongTogetherChatMsg;
import com.dalrerel.sdk.views.LoadingView;
import com.dalrerel.bong.web.BongWebActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;


public class BongTogetherWebViewActivity extends BaseSupportActivity {
    private WebView webView;
    LoadingView loadingView;
    private String originUrl;
    String currentUrl;
    boolean sharing;
    private BongTogetherChatMsg shareMessage;
    private boolean isFeedback;
    TextView pageTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView fills the header fields, so it must come before they are used, and the
        // layout must contain the header or the next lines fail.
        setContentView(LayoutRes.act_simple_webview);
        isFeedback = getIntent().getBooleanExtra("is_feedback", false);
        pageTitleView = titleView;
        leftImageView.setVisibility(View.GONE);
        if (isFeedback) {
            rightTextView.setVisibility(View.GONE);
            rightImageView.setImageResource(DrawableRes.ic_more);
            rightImageView.setOnClickListener(new ShowOptionsDialogListener(this));
            rightImageView.setVisibility(View.VISIBLE);
        } else {
            rightImageView.setImageResource(DrawableRes.ic_share);
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setOnClickListener(new ShareClickListener(this));
        }

        webView = (WebView) findViewById(IdRes.webview);
        WebSettings settings = webView.getSettings();

        // A cached copy is used whenever one exists, even if stale; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        String userAgent = settings.getUserAgentString();
        // Pages can tell they run in the app from the suffix added to the default user agent.
        settings.setUserAgentString(userAgent+" bong Android App");
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "U-A：" + userAgent);

        webView.setWebViewClient(new TogetherWebViewClient(this));
        webView.setWebChromeClient(new ActivityChromeClient(this));

        Intent intent = getIntent();
        originUrl = intent.getStringExtra("url");
        shareMessage = (BongTogetherChatMsg) intent.getSerializableExtra("key_bong_msg");
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "mOriginUrl By Intent ： " + originUrl);


        Uri uri = intent.getData();
        if (uri != null) {
            // The local originUrl shadows the field, so the log below prints the old value. For
            // example, data with ?url=X loads X when isBongUrl(X) is true; otherwise the url extra
            // stays.
            String originUrl = uri.getQueryParameter("url");
            // Only the app's own pages are taken from a link, as BongWebActivity does.
            if (originUrl != null && BongWebActivity.isBongUrl(originUrl)) {
                com.litesuits.android.b.a_2.c("BongWebViewActivity", "mOriginUrl by Uri ： " + this.originUrl);
                this.originUrl = originUrl;
            }
        }

        loadingView = new LoadingView(this, webView);
        loadingView.setOnRetryListener(new ActivityClickListener(this));
        // TogetherWebViewClient later overwrites this with each URL the page navigates to.
        currentUrl = originUrl;
        loadPage();
        // 打开 Chrome 调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is enabled only for debuggable builds on API 19 or later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    final void loadPage() {
        // checkNetwork hides the loading view on success, so showLoading has to follow it. On
        // failure the retry view stays and nothing loads.
        if (checkNetwork()) {
            loadingView.showLoading(StringRes.web_load_ing);
            webView.loadUrl(currentUrl);
        }
    }

    final boolean checkNetwork() {
        if (com.litesuits.http.e.a_2.a(activity)) {
            loadingView.hide();
            return true;
        } else {
            loadingView.showRetry(StringRes.load_retry);
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and leaves the activity only when the history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void openFriendPage() {
    }

    public void clickShare() {
        // Returns early when there is no shareMessage, as when the key_bong_msg extra was absent.
        if (sharing || shareMessage == null) { return; }
        sharing = true;
        String title = shareMessage.shareTitle;
        String content = shareMessage.shareDes;
        int image = shareMessage.shareIcon;
        String url = shareMessage.link;
        // A shareIcon of zero or less is replaced by a logo picked by type: the sleep type gives
        // together_sleep_share_logo, any other type together_sport_share_logo.
        if (image <= 0) {
            image = shareMessage.isTogetherSleepType() ? DrawableRes.together_sleep_share_logo : DrawableRes.together_sport_share_logo;
        }
        ShareUtil.shareImageResource(BongTogetherWebViewActivity.this, url, title, content, image);
        // The flag resets as soon as shareImageResource returns, so it blocks only re-entry during
        // that call.
        sharing = false;

    }
}
