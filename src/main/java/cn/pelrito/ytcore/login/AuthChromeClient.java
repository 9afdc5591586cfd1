package cn.pelrito.ytcore.login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.pelrito.ytcore.util.DialogUtil;

/**
 * Takes the loading dialog away once the authorisation page has loaded.
 */
final class AuthChromeClient extends WebChromeClient {
    final AuthActivity activity;

    AuthChromeClient(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            DialogUtil.dismissLoadingDialog();
        }
    }
}
