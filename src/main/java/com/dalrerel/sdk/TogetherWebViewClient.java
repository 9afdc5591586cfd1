package com.dalrerel.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.helper.ShareUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class TogetherWebViewClient extends WebViewClient {
    
    final BongTogetherWebViewActivity activity;

    TogetherWebViewClient(BongTogetherWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        com.litesuits.android.b.a_2.c("BongWebViewActivity", "URL ： " + url);
        if (url.startsWith("bong://action/wxshare")) {
            if (!activity.sharing) {
                activity.sharing = true;
                Uri.parse(url);
                ShareUtil.shareToWeixin(activity, url, "bong", " ", DrawableRes.ic_launcher);
                activity.sharing = false;
            }
            return true;
        } else if (url.startsWith("bong://friend/")) {
            Uri.parse(url);
            BongTogetherWebViewActivity.openFriendPage();
            return true;
        } else {
            activity.currentUrl = url;
            // Returning true cancels the load when the check fails, leaving the retry view up and
            // currentUrl ready for loadPage; false lets the WebView load the URL.
            return !activity.checkNetwork();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel stops loading a page whose certificate check failed, instead of going on.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.loadingView.hide();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingView.showLoading(StringRes.web_load_ing);
    }
}
