// Stand-in for the Tencent X5 web view SDK (not served as a jar): a view that can sit in a layout
// (a FrameLayout) and holds a real android.webkit.WebView filling it. Loads, history and settings
// hand on to that web view; the app's X5 WebViewClient / WebChromeClient are bridged so the
// android web view's callbacks reach the app's overrides with this view as argument.
// a(url), a() and b() are the obfuscated names an old copy of the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client == null ? null : new ClientBridge(this, client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new ChromeBridge(this, client));
    }

    /** Obfuscated loadUrl. */
    public void a(String url) {
        loadUrl(url);
    }

    /** Obfuscated canGoBack. */
    public boolean a() {
        return canGoBack();
    }

    /** Obfuscated goBack. */
    public void b() {
        goBack();
    }

    /** Hands the android web view's page callbacks on to the app's X5 client. */
    private static final class ClientBridge extends android.webkit.WebViewClient {
        private final WebView owner;
        private final WebViewClient client;

        ClientBridge(WebView owner, WebViewClient client) {
            this.owner = owner;
            this.client = client;
        }

        // The WebResourceRequest form of the platform calls this one for every navigation.
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(owner, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(owner, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(owner, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            client.onLoadResource(owner, url);
        }

        // The platform's newer onReceivedError form calls this one for main-frame errors.
        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(owner, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       android.net.http.SslError error) {
            client.onReceivedSslError(owner, new SslErrorHandler() {
                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
            });
        }
    }

    /** Hands the android web view's chrome callbacks on to the app's X5 chrome client. */
    private static final class ChromeBridge extends android.webkit.WebChromeClient {
        private final WebView owner;
        private final WebChromeClient client;

        ChromeBridge(WebView owner, WebChromeClient client) {
            this.owner = owner;
            this.client = client;
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            client.onReceivedTitle(owner, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                @Override
                public void invoke(String requestOrigin, boolean allow, boolean retain) {
                    callback.invoke(requestOrigin, allow, retain);
                }
            });
        }
    }
}
