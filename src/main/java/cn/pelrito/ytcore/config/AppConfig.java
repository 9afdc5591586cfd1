package cn.pelrito.ytcore.config;

/**
 * The app's keys at the sign-in platforms that AuthActivity uses. The host app sets them before
 * starting AuthActivity; the placeholders stand where the app registered none.
 */
public final class AppConfig {
    /** Sina Weibo app key and the redirect address registered with it. */
    public static String sinaAppKey = "YOUR_SINA_APP_KEY";
    public static String sinaRedirectUrl = "https://api.weibo.com/oauth2/default.html";
    /** QQ (Tencent Connect) app id. */
    public static String tencentAppId = "YOUR_QQ_APP_ID";
    /** Tencent Weibo OAuth2 client id and redirect address. */
    public static String tencentClientId = "YOUR_TENCENT_WB_CLIENT_ID";
    public static String tencentRedirectUri = "http://vendor.example/tencent/callback";

    private AppConfig() {
    }
}
