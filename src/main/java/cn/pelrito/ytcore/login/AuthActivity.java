/*
 * Runs a third-party login picked by the "flag" string extra: Sina Weibo through an authorize
 * helper, QQ through the Tencent SDK instance, or Tencent Weibo through an OAuth authorize page
 * shown in a WebView built in code. For Tencent Weibo, handleAuthCallback parses the redirect
 * URL's fragment and hands each credential with its key name to a helper. On success it may post
 * message 5 to resultHandler; on failure it calls the static loginCallback and finishes. onDestroy
 * clears that static callback and dismisses the shared loading dialog.
 */
package cn.pelrito.ytcore.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import cn.pelrito.ytcore.YtBaseActivity;
import cn.pelrito.ytcore.config.AppConfig;
import cn.pelrito.ytcore.util.DialogUtil;
import cn.pelrito.ytcore.util.NetworkUtil;
import java.lang.reflect.Method;
import java.security.SecureRandom;

/**
 * 第三方登录界面
 * 
 * 
 */
public final class AuthActivity extends YtBaseActivity {
	private Dialog dialog;

	Handler uiHandler = new UiHandler(this);

	/**
	 * Receives message 5 from handleAuthCallback, and only after a "tencentWb" login.
	 */
	Handler resultHandler = new ResultHandler(this);

	Resources resources;

	String packageName;

	WebView webView;

	private String redirectUri = null;

	private String clientId = null;

	String accessToken;

	String openId;

	String userName;

	String authUrl;

	private LinearLayout rootLayout = null;

	com.tencent.tauth.b_2 tencentLoginListener = new TencentLoginListener(this);
	
	com.tencent.tauth.b_2 tencentShareListener = new TencentShareListener(this);

	com.tencent.tauth.c_2 tencent;

	private com.sina.weibo.sdk.a.a.a_2 ssoHandler;

	private com.sina.weibo.sdk.a.b_2 weiboAuthInfo;

	com.sina.weibo.sdk.a.a_2 weiboAuthHandler;

	private String loginFlag;

	/**
	 * Static, so it is shared by every instance; onDestroy resets it to null, so it must be
	 * assigned again before the next login.
	 */
	public static LoginCallback loginCallback;
	
	public static int loginState = 0;

	String authTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this comes before
		// super.onCreate and any setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		resources = getResources();
		packageName = getPackageName();
		// Runs last because startTencentWbLogin and onCreateDialog read resources and packageName.
		startLogin();
	}

	/**
	 * 执行登录动作
	 */
	private void startLogin() {
		// 根据不同的标志来进行不同的登录
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras. A flag matching none of the four values starts
		// no login and leaves the activity blank.
		loginFlag = extras.getString("flag");
		if ("sina".equals(loginFlag)) {
			// 新浪微博分享或者授权登录
			weiboAuthInfo = new com.sina.weibo.sdk.a.b_2(this,
					AppConfig.sinaAppKey, AppConfig.sinaRedirectUrl,
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

			// ssoHandler is created only on this branch, so it stays null for every other flag and
			// when no network is available.
			if (NetworkUtil.isNetworkAvailable(this)) {
				ssoHandler = new com.sina.weibo.sdk.a.a.a_2(this, weiboAuthInfo);
				// SSO（Single Sign-On）：
				// 用户可以通过手机中安装微博客户端和无线网络来进行登录认证
				ssoHandler.a(new SinaAuthListener(this));
			} else {
				weiboAuthInfo.a(new SinaAuthListener(this));
			}

		} else if ("tencentWb".equals(loginFlag)) {
			// 腾讯微博分享或者授权登录
			startTencentWbLogin();
		}else if ("tencentWbShare".equals(loginFlag)) {
			// 腾讯微博分享或者授权登录
			startTencentWbLogin();
		} else if ("qq".equals(loginFlag)) {
			startQqLogin();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-null only after a Sina login with a network, so results are forwarded only in that
		// case.
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * QQ登陆的时候
	 */
	private void startQqLogin() {
		tencent = com.tencent.tauth.c_2.a(AppConfig.tencentAppId,
				this);
		// logout is called on the same instance right before login, and the result goes to
		// tencentLoginListener.
		tencent.logout(this);
		tencent.login(this, "all", tencentLoginListener);// 发起登录请求,“all”为获取所有权限
	}

	/**
	 * 腾讯微博登录界面
	 */
	void startTencentWbLogin() {
		// The loading dialog is shown before the check, so it stays up even when the reconnect
		// prompt appears.
		DialogUtil.showLoadingDialog(this, resources.getString(resources.getIdentifier(
				"yt_loading", "string", packageName)), true);
		// 检查不通过时提示重新连接
		if (!com.tencent.f.a.a.a.a.d_2.a(this)) {
			// showDialog(4) reaches onCreateDialog case 4, which builds the yes/no reconnect
			// alert.
			AuthActivity.this.showDialog(4);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			// 获得窗口的当前显示状态，即长和宽的值简单的讲就是获得分辨率的值，即长和宽的值
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Passes the screen size as "widthxheight", for example "1080x1920".
			com.tencent.f.a.a.a.a.a_2.a(dm.widthPixels + "x"
					+ dm.heightPixels);

			try {
				clientId = AppConfig.tencentClientId;
				redirectUri = AppConfig.tencentRedirectUri;
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// nextInt(Integer.MAX_VALUE - 111) returns 0 to MAX_VALUE - 112, so adding 111
				// gives a state value from 111 up to MAX_VALUE - 1.
				int randomNum = new SecureRandom().nextInt(Integer.MAX_VALUE - 111) + 111;
				// authUrl must be set before showWebView, which loads it; clientId is also kept
				// for the CLIENT_ID entry saved after login.
				authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id="
						+ clientId
						+ "&response_type=token&redirect_uri="
						+ redirectUri + "&state=" + randomNum;
				showWebView();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示WebView用来腾讯微博登陆授权
	 */
	public void showWebView() {

		RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(reParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		/**
		 * 移除 searchBoxJavaBridge_ 接口
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// If the method is missing or the call fails, the trace is printed and WebView setup
			// goes on.
			try {
				Method removeJavascriptInterface = webView.getClass()
						.getDeclaredMethod("removeJavascriptInterface",
								new Class[] { String.class });
				removeJavascriptInterface.invoke(webView,
						new Object[] { "searchBoxJavaBridge_" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		webView.setLayoutParams(reParams);
		WebSettings webSettings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(false);
		webView.loadUrl(authUrl);
		webView.setWebChromeClient(new AuthChromeClient(this));
		webView.setWebViewClient(new AuthWebViewClient(this));
		rootLayout.addView(webView);
		// Replaces the activity's content with the full-screen WebView layout.
		setContentView(rootLayout);
	}

	/**
	 * 腾讯微博登陆回调
	 * 
	 * @param urlStr 授权回调地址
	 */
	public void handleAuthCallback(String urlStr) {
		// The callback URL must carry a fragment after '#' holding at least eight key=value pairs
		// in this fixed order. A missing '#', fewer pairs or a pair with nothing after '=' is
		// treated as a failed login.
		String token = null, expiresIn = null, wbOpenId = null, openKey = null, refreshToken = null,
				isPartner = null, name = null, nick = null;
		try {
			String[] strArray = urlStr.split("#");
			String[] strGroup = strArray[1].split("&");
			// Only element [1] of each split on '=' is kept, so "k=a=b" yields "a"; pairs past the
			// eighth are ignored.
			token = strGroup[0].split("=")[1];
			expiresIn = strGroup[1].split("=")[1];
			wbOpenId = strGroup[2].split("=")[1];
			openKey = strGroup[3].split("=")[1];
			refreshToken = strGroup[4].split("=")[1];
			isPartner = strGroup[5].split("=")[1];
			name = strGroup[6].split("=")[1];
			nick = strGroup[7].split("=")[1];
		} catch (ArrayIndexOutOfBoundsException e) {
			// Clearing only token is enough to fail, even when earlier fields parsed.
			token = null;
		}

		Context context = getApplicationContext();
		if (token == null || "".equals(token)) {
			if (loginCallback != null) {
				loginCallback.onLoginFailed(this);
			}
			// Finishing leads to onDestroy, which clears loginCallback after it has been called.
			finish();
			return;
		}
		com.tencent.f.a.a.a.a.d_2.a(context, "ACCESS_TOKEN", token);
		// accessToken, openId and userName keep copies of three of the saved values as instance
		// fields.
		accessToken = token;
		com.tencent.f.a.a.a.a.d_2.a(context, "EXPIRES_IN", expiresIn);
		com.tencent.f.a.a.a.a.d_2.a(context, "OPEN_ID", wbOpenId);
		openId = wbOpenId;
		com.tencent.f.a.a.a.a.d_2.a(context, "OPEN_KEY", openKey);
		com.tencent.f.a.a.a.a.d_2.a(context, "REFRESH_TOKEN", refreshToken);
		com.tencent.f.a.a.a.a.d_2.a(context, "NAME", name);
		userName = name;
		com.tencent.f.a.a.a.a.d_2.a(context, "NICK", nick);
		com.tencent.f.a.a.a.a.d_2.a(context, "CLIENT_ID", clientId);
		// Seconds since the epoch, for example 1700000000123 ms becomes "1700000000".
		String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
		com.tencent.f.a.a.a.a.d_2.a(context, "AUTHORIZETIME", currentTime);
		// For "tencentWbShare" the credentials are saved but no message is sent and the activity
		// is not finished here.
		if("tencentWb".equals(loginFlag)){
			resultHandler.sendEmptyMessage(5);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The result goes in the shared dialog field, so an id other than 3 or 4 returns whatever
		// dialog was built last, or null.
		switch (id) {

		case 3:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setMessage(resources.getString(resources
					.getIdentifier("yt_loading", "string",
							packageName)));
			break;
		case 4:
			// 提示是否重新连接
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(resources.getIdentifier(
					"yt_reconnect", "string", packageName)));
			builder.setPositiveButton("yes", new ReconnectYesListener(this));
			builder.setNegativeButton("no", new ReconnectNoListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the loading dialog opened by startTencentWbLogin, if one is still shown.
		DialogUtil.dismissLoadingDialog();

		loginCallback = null;
		super.onDestroy();
	}

	

}
