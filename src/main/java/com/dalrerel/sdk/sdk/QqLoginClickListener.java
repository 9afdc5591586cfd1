/*
 * Dialog click handler for QQ login. If a token was given, it applies the token and open id to the
 * Tencent client and saves them in MemData. It then fetches the QQ user info when the session is
 * valid, or opens QQLoginActivity for a result when it is not. QqUserInfoListener reaches the SDK
 * through this object's sdk field.
 */
package com.dalrerel.sdk.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalrerel.sdk.MemData;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.tencent.connect.UserInfo;

final class QqLoginClickListener implements android.content.DialogInterface.OnClickListener{
    QqLoginClickListener(BongSdk sdk, String accessToken, String expiresIn, String openId, Activity activity){
        this.sdk = sdk;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.openId = openId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i){
        // A null token skips this block, so the session check below depends only on what the
        // client already holds.
        if(accessToken != null){
            sdk.instance.tencent.setAccessToken(accessToken, expiresIn);
            sdk.instance.tencent.setOpenId(openId);

            MemData memData = sdk.instance.memData;
            memData.qqOpenId = openId;
            memData.qqToken = accessToken;
            memData.qqExpires = expiresIn;
            sdk.instance.saveMemData(memData);
        }
        if(sdk.instance.tencent.isSessionValid()){
            QqUserInfoListener listener = new QqUserInfoListener(this);
            (new UserInfo(activity, sdk.instance.tencent.getQQToken())).getUserInfo(listener);
        }
        else
        {
            // 10087 is the request code that comes back to this activity's onActivityResult.
            activity.startActivityForResult(new Intent(activity, QQLoginActivity.class), 10087);
        }
    }

    final BongSdk sdk;
    final String accessToken;
    final String expiresIn;
    final String openId;
    final Activity activity;
}
