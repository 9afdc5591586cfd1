/*
 * Builds a share for the last guide page. a() opens a progress dialog. b() stores the user's
 * avatar URL in shareUrl and returns the share-profile URL. a(Object, Exception) closes the
 * dialog, then either shares that URL with a message built from bongDays or shows a failure
 * dialog, so it relies on the other two having run first.
 */
package com.dalrerel.bong.guider;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.n;

final class ShareTask extends n {

    final GuiderForXXShareListener listener;
    /**
     * Holds the avatar URL fetched in b(), passed as the last argument to shareImageUrl.
     */
    String shareUrl = "";
    ProgressDialog progressDialog;

    ShareTask(GuiderForXXShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void a(Object object, Exception exception) throws Exception {
        String shareProfileUrl = (String) object;
        // Requires progressDialog to have been created by a() before this result handler runs.
        progressDialog.dismiss();
        // TextUtils.isEmpty treats null and empty alike, so either one shows the failure dialog.
        if (!TextUtils.isEmpty(shareProfileUrl)) {
            // Uses the text "很多 " when bongDays is not positive, for example still -1 because page
            // 6 never computed it.
            String shareMsg = BongSdk.getInstance().user.getName() + " 和 bong 在一起的 "
                    + (GuiderForXXPagerAdapter.bongDays > 0 ? GuiderForXXPagerAdapter.bongDays : "很多 ")
                    + " 天";
            ShareUtil.shareImageUrl(listener.adapter.activity, shareProfileUrl,
                    "更好的自己，和 bong 在一起的日子", shareMsg, shareUrl);
        } else {
            DialogUtils.showDialog(listener.adapter.context, "分享提示", "加载失败").show();
        }
    }

    @Override
    protected final Object b() throws Exception {
        shareUrl = UserCenter.fetchAvatarUrlByUserId(BongSdk.getInstance().user.getId()
                + "");
        return BongSdk.getInstance().getShareProfileUrl();
    }

    @Override
    protected final void a() throws Exception {
        progressDialog = ProgressDialog
                .show(listener.adapter.context, null, "正在生成链接");
        progressDialog.show();
    }
}
