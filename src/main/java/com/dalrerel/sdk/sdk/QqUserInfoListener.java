/*
 * Receives the QQ user info response and saves its nickname into the SDK's MemData. On an error it
 * passes the qq_login_uinfo_error resource to the SDK error listener; a cancel does nothing.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.MemData;
import com.dalrerel.sdk.ResourceIds;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements IUiListener{
    QqUserInfoListener(QqLoginClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onCancel(){}

    @Override
    public final void onComplete(Object obj){
        try{
            JSONObject response = (JSONObject)obj;
            // Without a nickname, MemData is not saved; a JSONException is only printed, and the
            // thread log below still runs.
            if(response.has("nickname")){
                String name = response.getString("nickname");

                MemData memData = owner.sdk.instance.memData;
                memData.qqNickName = name;
                owner.sdk.instance.saveMemData(memData);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        com.litesuits.android.b.a_2.c(BongSdk.TAG, "UserInfo onComplete Thread id: " + Thread.currentThread().getId());
    }

    @Override
    public final void onError(UiError uierror){
        owner.sdk.errorListener.c(ResourceIds.StringRes.qq_login_uinfo_error);
    }

    final QqLoginClickListener owner;
}
