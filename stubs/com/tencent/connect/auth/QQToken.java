// Stand-in for the Tencent QQ SDK (not served as a jar): the QQ session of an app id, the access
// token, its expiry and the user's open id, held in memory (the app stores them itself and sets
// them back through Tencent).
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    /** Wall-clock ms when the token expires. */
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** expiresIn is the token's lifetime in seconds, as QQ gives it. */
    public synchronized void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn.trim());
        } catch (RuntimeException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public synchronized void setOpenId(String openId) {
        this.openId = openId;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized String getOpenId() {
        return openId;
    }

    public synchronized long getExpiresAt() {
        return expiresAt;
    }

    public synchronized boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
    }

    public synchronized void clear() {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }
}
