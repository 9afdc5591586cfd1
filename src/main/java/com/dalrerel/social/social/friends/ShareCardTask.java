/*
 * Produces and shares the signed-in user's electronic card from FriendsActivity. a() opens a
 * progress dialog, and b() stores the avatar URL in shareCode and asks IDENTITY_CARD for a card
 * URL. a(result, exception) closes the dialog and passes the card URL, a title and fixed invite
 * text to ShareUtil.shareImageUrl, or shows a failure dialog when the URL is empty. Unlike its
 * sibling tasks it extends com.litesuits.android.a.n and overrides b() rather than c().
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.social.model.res.SecIdentifyResult;

import java.util.HashMap;
import java.util.Map;

final class ShareCardTask extends com.litesuits.android.a.n {
    ProgressDialog progressDialog;

    final FriendsActivity activity;

    /**
     * Written in b() and read in a(result, exception); it starts as the empty string.
     */
    String shareCode = "";

    ShareCardTask(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        String currUrl = (String) result;
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(currUrl)) {
            // The title is the user's name followed by 的电子名片.
            String title = (BongSdk.getInstance().user.getName()) + "的电子名片";
            com.litesuits.android.b.a_2.c(FriendsActivity.logTag, "share url: " + currUrl);
            ShareUtil.shareImageUrl(
                    activity,
                    currUrl,
                    title,
                    "加我为bong好友，我们一起PK吧！", shareCode);
        } else {
            DialogUtils.showDialog(activity, "分享提示", "加载失败").show();
        }
    }

    @Override
    protected final Object b() throws Exception {
        shareCode = UserCenter.fetchAvatarUrlByUserId("" + BongSdk.getInstance().user.getId());
        Map<String, String> params = new HashMap<String, String>();
        String currUrl = null;
        UserSecurityResult usr = SdkHolder.sdk.postToUrl(ApiUrls.IDENTITY_CARD, params);
        // A null or non-ok reply, or a card result that decodes to null, leaves currUrl null.
        if (usr != null && usr.isOk()) {
            SecIdentifyResult sir = ApiParamBuilder.decodeResponseWithDefaultKey(
                    usr.data, SecIdentifyResult.class);
            if (sir != null) {
                currUrl = sir.cardURL;
            }
        }
        return currUrl;
    }

    @Override
    protected final void a() throws Exception {
        progressDialog = ProgressDialog.show(activity,
                null, "正在生成名片");
        progressDialog.show();
    }
}
