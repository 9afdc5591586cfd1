/*
 * Saves the hi notification setting when its view is clicked. It shows a cancelable saving dialog
 * and builds a BongNotifySettingInfo with app id 13, trigger 108 and event 13. It takes the
 * animation from the adapter's first row and uses the friend's user id as the key, then hands the
 * info to NotifySaveTask.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

final class NotifySaveClickListener implements View.OnClickListener {

    final ByHiNotifySettingActivity activity;

    NotifySaveClickListener(ByHiNotifySettingActivity byHiNotifySettingActivity) {
        this.activity = byHiNotifySettingActivity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.save_ing));
        this.activity.progressDialog.setCancelable(true);
        BongNotifySettingInfo info = new BongNotifySettingInfo();
        info.appId = 13;
        info.triggerId = 108L;
        info.eventId = 13L;
        // Only the adapter's first entry is read. An empty animation, or an empty list, falls back to the default.
        String animationFile = this.activity.adapter.getCount() > 0 ? this.activity.adapter.getNotifyInfo(0).content1 : null;
        if (TextUtils.isEmpty(animationFile)) {
            info.setDefaultAnimation();
        } else {
            info.content1 = animationFile;
        }
        // The key is the user id written as a string, so user id 42 becomes "42".
        info.key = ("" + this.activity.friendAccount.userId);
        // setHiNotifyId is called only after the key and every other field have been filled in.
        info.setHiNotifyId();
        new NotifySaveTask(this, info).c(new Object[0]);
    }
}
