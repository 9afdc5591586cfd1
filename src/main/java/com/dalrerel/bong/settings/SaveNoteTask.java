/*
 * Saves a friend's display note. c sends hiInfo and displayName through updateHiInfo and returns
 * its result. a treats null or false as failure and shows a retry text.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class SaveNoteTask extends p {
    final UserHiNickActivity activity;

    SaveNoteTask(UserHiNickActivity userHiNickActivity) {
        this.activity = userHiNickActivity;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Boolean bool = (Boolean) obj;
        if (bool == null || !bool.booleanValue()) {
            SdkHolder.dataStore.showText("保存失败，请重试一下...");
        } else {
            // On success the note is written into the friend object, the in-memory friend map and
            // the database, and the screen returns -1, which is Activity.RESULT_OK.
            this.activity.friend.note = this.activity.displayName;
            SdkHolder.sdk.imFriendAccountMap.put(this.activity.friend.userId, this.activity.friend);
            SdkHolder.sdk.database.save(this.activity.hiInfo);
            SdkHolder.sdk.database.save(this.activity.friend);
            SdkHolder.dataStore.showText("保存成功...");
            this.activity.setResult(-1);
            this.activity.finish();
        }
        // Runs on both branches, and on success it runs after finish.
        this.activity.dismissProgressDialog();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updateHiInfo(this.activity.hiInfo, this.activity.displayName);
    }
}
