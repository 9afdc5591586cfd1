/*
 * Fetches the current user's share-profile link and avatar URL, then opens a share with them or
 * shows a load-failure dialog. The two-argument a() dismisses the progress dialog that a()
 * creates, so a() must run first or progressDialog is still null there. b() sets token and returns
 * the link, which the two-argument a() casts back from its Object argument.
 */
package com.dalrerel.bong.guider;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

final class ShareLinkTask extends com.litesuits.android.a.n {
    ProgressDialog progressDialog;
    final GuiderShareListener host;
    String token = "";

    ShareLinkTask(GuiderShareListener host) {
        this.host = host;
    }

    @Override
    protected final void a(Object o, Exception e) throws Exception {
        String shareLink = (String) o;
        this.progressDialog.dismiss();
        // A null or empty link counts as failure and falls through to the dialog below.
        if (!TextUtils.isEmpty(shareLink)) {
            // A positive bongDays goes in as a number, e.g. 30; at zero or below, a fixed word
            // replaces it.
            String userConnectInfo = BongSdk.getInstance().user.getName() + " \u548c bong \u5728\u4e00\u8d77\u7684 " + ((GuiderPagerAdapter.bongDays > 0 ? Integer.valueOf(GuiderPagerAdapter.bongDays) : "\u5f88\u591a ") + " \u5929");
            // token stays an empty string unless b() has already run.
            ShareUtil.shareImageUrl(this.host.adapter.activity, shareLink, "\u66f4\u597d\u7684\u81ea\u5df1\uff0c\u548c bong \u5728\u4e00\u8d77\u7684\u65e5\u5b50", userConnectInfo, this.token);
            return;
        }
        DialogUtils.showDialog(this.host.adapter.context, "\u5206\u4eab\u63d0\u793a", "\u52a0\u8f7d\u5931\u8d25").show();
    }

    @Override
    protected final Object b() throws Exception {
        this.token = UserCenter.fetchAvatarUrlByUserId("" + BongSdk.getInstance().user.getId());
        return BongSdk.getInstance().getShareProfileUrl();
    }

    @Override
    protected final void a() throws Exception {
        this.progressDialog = ProgressDialog.show(this.host.adapter.context, null, "\u6b63\u5728\u751f\u6210\u94fe\u63a5");
        this.progressDialog.show();
    }
}
