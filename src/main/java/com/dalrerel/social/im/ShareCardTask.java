/*
 * Builds and shares the current user's electronic name card. b() stores the result of
 * UserCenter.fetchAvatarUrlByUserId for the user's id in shareUserId. It then posts an empty map
 * to the identity-card URL and returns the decoded cardURL, or null when the reply is missing, not
 * OK or does not decode. a() shows a progress dialog, and a(result, e) dismisses it before either
 * sharing or showing a load-failed dialog. Sharing passes the card URL, a title built from the
 * user's name, a fixed invitation text and shareUserId to ShareUtil.shareImageUrl.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecIdentifyResult;
import com.litesuits.android.a.n;

import java.util.HashMap;

final class ShareCardTask extends n {
    ProgressDialog progressDialog;
    final FriendListFragment fragment;
    /**
     * Starts empty and is set in b(); the share call passes it as its last argument.
     */
    String shareUserId = "";

    ShareCardTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void a(Object result, Exception e) throws Exception {
        String cardUrl = (String) result;
        progressDialog.dismiss();
        // A null or empty card URL counts as failure.
        if (!TextUtils.isEmpty(cardUrl)) {
            String title = BongSdk.getInstance().user.getName() + "的电子名片";
            ShareUtil.shareImageUrl(fragment.getActivity(), cardUrl, title, "加我为bong好友，我们一起PK吧！", shareUserId);
        } else {
            DialogUtils.showDialog(fragment.getActivity(), "分享提示", "加载失败").show();
        }
    }

    @Override
    protected Object b() throws Exception {
        // The numeric user id becomes a string by appending "".
        shareUserId = UserCenter.fetchAvatarUrlByUserId(BongSdk.getInstance().user.getId() + "");
        HashMap<String, String> p = new HashMap<String, String>();
        UserSecurityResult result = SdkHolder.sdk.postToUrl(ApiUrls.IDENTITY_CARD, p);
        // Only isOk() is checked here; there is no login check like ContactRequestsTask's
        // hasResultAndCheckLogin.
        if (result != null && result.isOk()) {
            SecIdentifyResult data = ApiParamBuilder.decodeResponseWithDefaultKey(result.data, SecIdentifyResult.class);
            if (data != null) {
                return data.cardURL;
            }
        }
        return null;

    }

    @Override
    protected void a() throws Exception {
        progressDialog = ProgressDialog.show(fragment.getActivity(), null, "正在生成名片");
        progressDialog.show();
    }
}
