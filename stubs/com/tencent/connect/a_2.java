// Stand-in for the Tencent QQ SDK: UserInfo under the obfuscated names an old copy of the app uses
// (class "a" of com.tencent.connect, renamed a_2 by the decompiler).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.b_2;

public class a_2 extends UserInfo {

    public a_2(Context context, QQToken token) {
        super(context, token);
    }

    /** getUserInfo. */
    public void a(b_2 listener) {
        getUserInfo(listener);
    }
}
