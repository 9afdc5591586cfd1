/*
 * Handles the confirm click by looking up the row's friend in HiListActivity's adapter. If that
 * row has a notify setting, it deletes the setting through DeleteSettingTask. The task's callback
 * shows a toast and, on success, calls initTopBar. A row without a setting does nothing.
 */
package com.dalrerel.social.social.hi;

import android.content.DialogInterface;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.HiFriend;
import com.litesuits.android.a.p;

/**
 * Confirm button of HiListActivity's delete dialog: removes the notify setting that binds the
 * friend to the row's trigger, then reloads the rows.
 */
final class HiDeleteConfirmListener implements DialogInterface.OnClickListener {
    final HiListActivity activity;
    final int position;

    HiDeleteConfirmListener(HiListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The friend is read at click time, so position must still point at the row the dialog was
        // opened for.
        final HiFriend hiFriend = activity.adapter.getFriend(position);
        if (hiFriend.settingInfo != null) {
            new DeleteSettingTask(hiFriend).c(new Object[0]);
        }
    }

    private final class DeleteSettingTask extends p {
        final HiFriend hiFriend;

        DeleteSettingTask(HiFriend hiFriend) {
            this.hiFriend = hiFriend;
        }

        @Override
        protected final Object c() throws Exception {
            SdkHolder.sdk.deleteNotifySetting(hiFriend.settingInfo);
            return Boolean.TRUE;
        }

        @Override
        protected final void a(Object result, Exception e) throws Exception {
            // A null e means deleteNotifySetting went through. A failure shows its toast and
            // leaves the rows as they were.
            if (e == null) {
                SdkHolder.dataStore.showToast("删除成功...");
                activity.initTopBar();
            } else {
                SdkHolder.dataStore.showToast("删除失败...");
            }
        }
    }
}
