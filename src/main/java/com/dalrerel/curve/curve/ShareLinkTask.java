/*
 * Builds a share link for the user's profile for a GuiderPageFragment reached through
 * ShareClickListener. a() opens a progress dialog. b() stores UserCenter.fetchAvatarUrlByUserId's
 * result as shareCode and returns the share profile URL. a(result, e) dismisses the dialog and
 * shares the URL with a title and day-count text, or shows a failure dialog when the URL is empty.
 */
package com.dalrerel.curve.curve;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.b.a_2;

final class ShareLinkTask extends com.litesuits.android.a.n {

  final ShareClickListener host;

  ProgressDialog progressDialog;

  String shareCode = "";

  ShareLinkTask(ShareClickListener host) {
    this.host = host;
  }

  @Override
  protected final void a(Object result, Exception e) throws Exception {
    String url = (String) result;
    progressDialog.dismiss();
    if (!TextUtils.isEmpty(url)) {
      String title = "更好的自己，和 bong 在一起的日子";
      String content = host.fragment.bongSdk.user.getName() + " 和 bong 在一起的 "
          + (GuiderPageFragment.daysUsed > 0 ? GuiderPageFragment.daysUsed : "很多 ") + " 天";
      a_2.c(GuiderPageFragment.TAG, "share url: " + url);
      ShareUtil.shareImageUrl(host.fragment.getActivity(), url, title, content, shareCode);
    } else {
      DialogUtils.showDialog(host.fragment.getActivity(), "分享提示", "加载失败").show();
    }
  }

  @Override
  protected final Object b() throws Exception {
    shareCode = UserCenter.fetchAvatarUrlByUserId(BongSdk.getInstance().user.getId() + "");
    return host.fragment.bongSdk.getShareProfileUrl();
  }

  @Override
  protected final void a() throws Exception {
    progressDialog =
        ProgressDialog.show(host.fragment.getActivity(), null, "正在生成链接");
    progressDialog.show();
  }
}
