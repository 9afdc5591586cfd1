package com.dalrerel.bong.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class BongWebViewClient extends WebViewClient {
    final BongWebViewActivity activity;

    BongWebViewClient(BongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView not to load the URL itself. Only the branch where the
        // network check passes sets this to false.
        boolean override = true;
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "URL \uff1a " + url);
        if (url.startsWith("bong://action/wxshare")) {
            // 微信分享
            BongWebViewActivity activity = this.activity;
            if (!activity.started) {
                activity.started = true;
                Uri.parse(url);
                ShareUtil.shareToWeixin(activity, url, "bong", " ", R.drawable.ic_launcher);
                activity.started = false;
            }

        } else if (url.startsWith("bong://friend/")) {
            // 用户主页
            BongWebViewActivity bongWebViewActivity = this.activity;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(bongWebViewActivity, NewUserProfileActivity.class);
            intent.setData(uri);
            bongWebViewActivity.startActivity(intent);

        } else {
            // currentUrl is saved before the network check, so it is kept even when the load is
            // blocked.
            activity.currentUrl = url;
            if (this.activity.checkNetwork()) {
                override = false;
            }
        }
        return override;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the load of any page whose certificate check failed.
        sslErrorHandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String s) {
        // Hides the loading view that onPageStarted showed.
        activity.loadingView.hide();
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        activity.loadingView.showLoading(R.string.web_load_ing);
    }
}
