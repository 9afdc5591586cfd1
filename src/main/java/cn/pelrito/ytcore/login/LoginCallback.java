package cn.pelrito.ytcore.login;

/**
 * Told how the sign-in started in AuthActivity ended (set in AuthActivity.loginCallback before
 * starting it; cleared when the screen closes).
 */
public interface LoginCallback {
    /** accessToken and openId of the signed-in account; userName when the platform gives one. */
    void onLoginSuccess(AuthActivity activity, String accessToken, String openId, String userName);

    /** Failed, cancelled or not available. */
    void onLoginFailed(AuthActivity activity);
}
