/*
 * Shows a web page in a WebView and lets the user share the message that came with the intent or,
 * in feedback mode, choose share or feedback from a menu. onCreate reads is_feedback, then
 * initViews sets up the title bar, web settings and clients, picks the start URL from the intent
 * or a deep link, wraps the view in a StatusView and calls loadPage. loadPage, ensureNetwork and
 * BongWebViewClient share the loadFailed flag to choose between the loading, error and content
 * states, and the StatusView retry runs loadPage again. Links tapped inside the page go to openUrl
 * instead of loading in place.
 */
package com.dalrerel.bong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.model.BongTogetherChatMsg;
import com.dalrerel.bong.util.DialogHelper;
import com.dalrerel.bong.util.IntentHelper;
import com.dalrerel.bong.views.StatusView;
import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.sdk.ResourceIds.LayoutRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.bong.web.BongWebActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BongTogetherWebViewActivity extends BaseActivity {
    private BongTogetherChatMsg chatMsg;
    private boolean isFeedback;
    private WebView webView;
    TextView titleView;
    StatusView loadView;
    private String originUrl;
    String loadUrl;
    private boolean busy;
    private boolean loadFailed;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.act_simple_webview);
        // Must be read before initViews, which uses it to choose between a plain share button and
        // the more-actions menu.
        isFeedback = getIntent().getBooleanExtra("is_feedback",false);
        initViews();
        // 调试模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is switched on only for builds whose application
            // flags include FLAG_DEBUGGABLE, and only on API 19 or later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    public void initViews() {
        titleView = getTitleView();
        getLeftView().setVisibility(View.GONE);
        // In feedback mode the right text view is hidden and the right image shows a more icon
        // whose menu offers share and feedback; otherwise the same image is a share button that
        // calls clickShare directly.
        if(isFeedback){
            getRightView().setVisibility(View.GONE);
            getRightImageView().setImageResource(DrawableRes.ic_more);
            getRightImageView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionDialog();
                }
            });
            getRightImageView().setVisibility(View.VISIBLE);
        }else {
            ImageView shareIcon = getRightImageView();
            shareIcon.setImageResource(DrawableRes.ic_share);
            shareIcon.setVisibility(View.VISIBLE);
            shareIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickShare();
                }
            });
        }

        // 设置WebView属性
        webView = (WebView) findViewById(IdRes.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.a(1);
        webSettings.c(true);
        webSettings.a(true);
        webSettings.b(true);
        webSettings.d(true);
        webSettings.e(true);
        
        // The string read from the settings gets " bong Android App" appended and is written back;
        // the value passed on the next line is the one without the suffix.
        String userAgent = webSettings.a();
        webSettings.a(userAgent + " bong Android App");
        com.litesuits.a.b.a_2.c("BongWebViewActivity", "U-A：" + userAgent);

        // The custom client keeps link handling and the status view in this class; the chrome
        // client is the library's default one.
        webView.setWebViewClient(new BongWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // 取出bundle值
        Intent data = getIntent();
        originUrl = data.getStringExtra("url");
        // May be null when the caller passes no message; clickShare then does nothing.
        chatMsg = (BongTogetherChatMsg) data.getSerializableExtra("key_bong_msg");
        com.litesuits.a.b.a_2.c("BongWebViewActivity", "mOriginUrl By Intent ： " + originUrl);
        // deep link
        Uri uri = data.getData();
        // A link with no url parameter, or one that fails the check, leaves the intent's url in
        // place; if neither source supplies one, originUrl stays null.
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("url");
            // Only the app's own pages are taken from a link, as BongWebActivity does.
            if (queryParameter != null && BongWebActivity.isBongUrl(queryParameter)) {
                com.litesuits.a.b.a_2.c("BongWebViewActivity", "mOriginUrl by Uri ： " + queryParameter);
                originUrl = queryParameter;
            }
        }
        // The StatusView covers the web view, and its retry action calls loadPage again, which
        // re-runs ensureNetwork before any request.
        loadView = new StatusView(this, webView);
        loadView.setOnRetryListener(new StatusView.OnRetryListener() {
            @Override
            public void doRetry() {
                loadPage();
            }
        });
        // loadPage always requests loadUrl, and nothing in this class reassigns it after this
        // point, so every retry goes back to the starting page.
        loadUrl = originUrl;
        loadPage();
    }

    final void loadPage() {
        if (ensureNetwork()) {
            // Cleared before each request so an error from an earlier attempt does not stop
            // onPageFinished from showing the content.
            loadFailed = false;
            loadView.showLoading(StringRes.web_load_ing);
            webView.a(loadUrl);
        }
    }

    /**
     * 页面内跳转交由openUrl处理
     */
    class BongWebViewClient extends WebViewClient {
        /**
         * Returning true stops the web view from loading the link itself; each link is passed to
         * openUrl and on to IntentHelper.openUri, so the page shown here does not change.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Setting the flag makes a later onPageFinished for this load leave the retry view up
            // instead of showing content.
            loadFailed = true;
            loadView.showError(StringRes.load_retry);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!loadFailed) {
                loadView.showContent();
            }
            // The title is copied from the page even when the load failed.
            titleView.setText(webView.getTitle());
        }
    }

    final boolean ensureNetwork() {
        // Acts as the gate for loadPage: when the check on context passes it shows content and
        // returns true; otherwise it shows the retry message and returns false, so no request is
        // made.
        if (com.litesuits.http.e.a_2.b(context)) {
            loadView.showContent();
            return true;
        } else {
            loadView.showError(StringRes.load_retry);
            return false;
        }
    }

    public void openUrl(String url) {
        // busy is set only while the synchronous openUri call runs, so it blocks only calls made
        // during that call; clickShare uses the same flag.
        if (!busy) {
            busy = true;
            IntentHelper.openUri(this, Uri.parse(url), null);
            busy = false;
        }
    }

    public void handleUri(Uri uri) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view's check passes, the key is consumed and handled by the web view;
        // otherwise the base class gets it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.a()) {
            webView.b();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void clickShare(){
        // Does nothing without a message. The icon is the message's own shareIcon when positive,
        // otherwise the sleep logo for sleep-type messages and the sport logo for all others; e.g.
        // shareIcon 0 on a sleep message gives together_sleep_share_logo.
        if (!busy && chatMsg != null) {
            busy = true;
            String title = chatMsg.shareTitle;
            String content = chatMsg.shareDes;
            int icon =0;
            if(chatMsg.shareIcon > 0){
                icon = chatMsg.shareIcon;
            }else if(chatMsg.isTogetherSleepType()){
                icon = DrawableRes.together_sleep_share_logo;
            }else{
                icon = DrawableRes.together_sport_share_logo;
            }
            IntentHelper.share(this, chatMsg.link,title,content, icon);
            busy = false;
        }
    }

    final void showActionDialog(){
        // 显示对话框
        AlertDialog.Builder b = DialogHelper.createBuilder(this, "选择操作", null);
        // The click handler matches items by their label text, so a label changed here must also
        // be changed in the equals checks below.
        final String[] menu = new String[] {"分享", "反馈"};
        b.setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                final String item = menu[which];
                if (item.equals("分享")) {
                    clickShare();
                    return;
                }
                if (item.equals("反馈")) {
                    // After starting BongFeedbackActivity this activity finishes, so the user does
                    // not come back to the web page.
                    BongFeedbackActivity.start(BongTogetherWebViewActivity.this, true,false);
                    finish();
                    return;
                }
            }
        });
        Dialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
