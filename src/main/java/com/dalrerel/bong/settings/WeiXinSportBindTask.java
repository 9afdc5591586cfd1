/*
 * Opens or closes the WeChat sport link for the switch handled in SettingSwitchListener. a() shows
 * a cancelable progress dialog, and c() sends the "open" or "close" action through
 * updateWeixinSport. a(Object, Exception) dismisses the dialog and acts on the UserWeixinSport
 * result.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserWeixinSport;
import com.dalrerel.sdk.helper.ShareUtil;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

final class WeiXinSportBindTask extends p {
    final String action;
    final boolean enable;
    final SettingSwitchListener owner;

    WeiXinSportBindTask(SettingSwitchListener settingSwitchListener, String str, boolean z) {
        super();
        this.owner = settingSwitchListener;
        this.action = str;
        this.enable = z;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updateWeixinSport(this.action);
    }

    @Override
    protected final void a() throws Exception {
        this.owner.activity.progressDialog = ProgressDialog.show(this.owner.activity, null, this.owner.activity.getString(R.string.load_ing));
        this.owner.activity.progressDialog.setCancelable(true);
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserWeixinSport userWeixinSport = (UserWeixinSport) obj;
        this.owner.activity.dismissProgressDialog();
        // A null result shows a retry message and sets the switch back to !enable, undoing the
        // toggle, whatever the exception argument holds.
        if (userWeixinSport == null) {
            SdkHolder.dataStore.showMessage("失败了,请再重试一下...");
            this.owner.activity.weixinHealthSwitch.setChecked(!this.enable);
        } else if (this.enable) {
            // When opening, only status 0 with a non-empty qrticket sends the profile request. Any
            // other open result leaves the switch on and shows nothing.
            if (userWeixinSport.status == 0 && !TextUtils.isEmpty(userWeixinSport.qrticket)) {
                // open the WeChat account profile, passing the QR ticket along
                JumpToBizProfile.Req req = new JumpToBizProfile.Req();
                req.toUserName = "YOUR_WECHAT_ACCOUNT_ID";
                req.profileType = 1;
                req.extMsg = userWeixinSport.qrticket;
                ShareUtil.getWxApi(this.owner.activity.getApplicationContext()).sendReq(req);
            }
        } else if (userWeixinSport.status == 0) {
            a_2.b(CommonSettingActivity.TAG, "关闭成功...");
            SdkHolder.sdk.preferences.put("key_set_for_wei_xin_sport", false);
        } else {
            SdkHolder.dataStore.showMessage("失败了,请再重试一下...");
        }
    }
}
