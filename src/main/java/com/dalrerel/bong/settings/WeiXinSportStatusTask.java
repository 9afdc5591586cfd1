/*
 * c() fetches the WeChat sport status with getWeixinSportStatus(). a(Object, Exception) applies it
 * to the preference, the switch, the activity's extMsg and the visibility of the WeChat row and
 * icon.
 */
package com.dalrerel.bong.settings;

import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserWeixinSportStatus;
import com.litesuits.android.a.p;

final class WeiXinSportStatusTask extends p {
    final CommonSettingActivity activity;

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserWeixinSportStatus result = (UserWeixinSportStatus) obj;
        // With no result the row is GONE (8) and the icon VISIBLE (0). With a result, a non-empty
        // qrTicket shows the row and makes the icon INVISIBLE (4); otherwise the row is GONE and
        // the icon VISIBLE.
        if (result == null) {
            this.activity.weixinLayout.setVisibility(8);
            this.activity.weixinIcon.setVisibility(0);
        } else {
            SdkHolder.sdk.preferences.put("key_set_for_wei_xin_sport", result.isOpen());
            this.activity.weixinHealthSwitch.setChecked(result.isOpen());
            this.activity.extMsg = result.qrTicket;
            this.activity.weixinLayout.setVisibility(!TextUtils.isEmpty(result.qrTicket) ? 0 : 8);
            this.activity.weixinIcon.setVisibility(!TextUtils.isEmpty(result.qrTicket) ? 4 : 0);
        }
    }

    WeiXinSportStatusTask(CommonSettingActivity commonSettingActivity) {
        super();
        this.activity = commonSettingActivity;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.getWeixinSportStatus();
    }
}
