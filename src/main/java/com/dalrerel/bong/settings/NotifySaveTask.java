/*
 * Stores a hi notification setting and then updates the friend relation, both in the background.
 * c() adds the setting and, when the returned id is positive, sets that id on the info, saves it
 * and picks a result by the friend's gid. a() closes the dialog, shows the result message and, on
 * success, opens the friend list for that friend.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.CommonResult;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.social.social.hi.HiFriendListActivity;
import com.litesuits.android.a.p;

final class NotifySaveTask extends p {
    final BongNotifySettingInfo info;
    final NotifySaveClickListener parentListener;

    NotifySaveTask(NotifySaveClickListener parentListener, BongNotifySettingInfo info) {
        super();
        this.parentListener = parentListener;
        this.info = info;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        CommonResult commonresult = (CommonResult) result;
        this.parentListener.activity.dismissProgressDialog();
        // An exception and a null result both become a failure result, so msg and success can be
        // read safely below.
        if (e != null || commonresult == null) {
            commonresult = new CommonResult(false, "设置失败...");
        }
        SdkHolder.dataStore.showMessage(commonresult.msg);
        if (commonresult.success) {
            this.parentListener.activity.startActivity(new Intent(this.parentListener.activity, HiFriendListActivity.class).putExtra("key_for_im_friend", this.parentListener.activity.friendAccount));
        }
    }

    @Override
    protected final Object c() throws Exception {
        long id = SdkHolder.sdk.addNotifySetting(info);
        // An id of 0 or less skips the save and falls through to the failure result.
        if (id > 0L) {
            this.info.id = id;
            SdkHolder.sdk.saveNotifySetting(info);
            int friendType = this.parentListener.activity.friendAccount.gid;
            // A gid of 1 or 2 succeeds at once, 3 calls setHiFriend and 0 calls requestHiFriend.
            // Any other gid breaks out to the failure result, even though the setting has already
            // been saved.
            switch (friendType) {
                default:
                    break;
                case 1:
                    return new CommonResult(true, "设置完成...");
                case 3:
                    return SdkHolder.sdk.setHiFriend(parentListener.activity.friendAccount.userId);
                case 0:
                    return SdkHolder.sdk.requestHiFriend(parentListener.activity.friendAccount.userId);
                case 2:
                    return new CommonResult(true, "设置完成...");
            }
        }
        return new CommonResult(false, "设置失败...");
    }
}
