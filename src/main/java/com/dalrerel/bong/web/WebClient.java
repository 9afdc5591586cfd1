package com.dalrerel.bong.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.views.LoadingView;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class WebClient extends WebViewClient {

    final BongWebActivity activity;

    WebClient(BongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = true;
        com.litesuits.android.b.a_2.c("WebViewActivity", "URL ： " + url);
        if (url.startsWith("bong://action/wxshare")) {
            // Uses the same sharing flag as clickShare, so a share cannot start while another is
            // in progress.
            if (!this.activity.sharing) {
                this.activity.sharing = true;
                ShareUtil.shareToWeixin(this.activity, url, "bong", " ", R.drawable.ic_launcher);
                this.activity.sharing = false;
            }
        } else if (url.startsWith("bong://friend/")) {
            BongWebActivity bongWebActivity = this.activity;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(bongWebActivity, NewUserProfileActivity.class);
            intent.setData(uri);
            bongWebActivity.startActivity(intent);
        } else {
            // currentUrl is stored before the check, so a retry after a failed check loads this
            // URL. The WebView loads it itself only when the check passes.
            this.activity.currentUrl = url;
            if (this.activity.checkNetworkAndReady()) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels that load.
        sslErrorHandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        System.out.println(url);
        // The left button shows only in bong-app mode on pages other than the home and list pages,
        // the same case in which onBackPressed loads another page.
        if (this.activity.isBongApp && !BongWebActivity.isBongUrl(url)) {
            this.activity.appListButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.appListButton.setVisibility(View.INVISIBLE);
        }
        if (url.startsWith("https://open.vendor.example/v2/plugins")) {
            this.activity.shareButton.setVisibility(View.INVISIBLE);
        } else {
            this.activity.shareButton.setVisibility(View.VISIBLE);
        }
        // Decides which of the two share branches clickShare takes for this page.
        this.activity.needsBitmapShare = BongWebActivity.isExternalUrl(url);
        this.activity.loadingView.hide();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.shareButton.setVisibility(View.VISIBLE);
        LoadingView loadingView = this.activity.loadingView;
        loadingView.show();
        // Puts the loading view into its progress state by hand: the progress view is shown and
        // the message and retry views are hidden.
        loadingView.progressView.setVisibility(View.VISIBLE);
        loadingView.messageView.setVisibility(View.GONE);
        loadingView.retryView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        super.onLoadResource(webView, s);
    }
}
