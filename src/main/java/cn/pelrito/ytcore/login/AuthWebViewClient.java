package cn.pelrito.ytcore.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the Tencent Weibo authorisation page: the redirect carrying "access_token=" in its
 * fragment goes to handleAuthCallback; a load error brings up the reconnect prompt.
 */
final class AuthWebViewClient extends WebViewClient {
    final AuthActivity activity;

    AuthWebViewClient(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (isCallback(url)) {
            view.stopLoading();
            activity.handleAuthCallback(url);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.uiHandler.sendEmptyMessage(4);
    }

    private static boolean isCallback(String url) {
        return url != null && url.indexOf("#access_token=") != -1;
    }
}
