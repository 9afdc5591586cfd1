// Stand-in for the Tencent QQ SDK: Tencent under the obfuscated names an old copy of the app
// uses (class "c" of com.tencent.tauth, renamed c_2 by the decompiler). Same session and
// behaviour as Tencent; login and logout are inherited.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;
import java.util.Map;

public class c_2 extends Tencent {
    private static final Map<String, c_2> instances = new HashMap<String, c_2>();

    c_2(String appId) {
        super(appId);
    }

    /** createInstance. */
    public static synchronized c_2 a(String appId, Context context) {
        c_2 tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new c_2(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    /** isSessionValid. */
    public boolean a() {
        return isSessionValid();
    }

    /** getAccessToken. */
    public String b() {
        return getAccessToken();
    }

    /** getExpiresIn. */
    public long c() {
        return getExpiresIn();
    }

    /** getOpenId. */
    public String d() {
        return getOpenId();
    }

    /** getQQToken. */
    public QQToken e() {
        return getQQToken();
    }

    /** setAccessToken. */
    public void a(String accessToken, String expiresIn) {
        setAccessToken(accessToken, expiresIn);
    }

    /** setOpenId. */
    public void a(String openId) {
        setOpenId(openId);
    }
}
