/*
 * Save handler for the display name on UserHiNickActivity. The trimmed input goes into displayName
 * first, because SaveNoteTask later reads that field. When isBongXX holds, the name is sent to the
 * device before the note is stored; otherwise updateNick is called directly.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class NickSaveClickListener implements View.OnClickListener {
    final UserHiNickActivity activity;

    NickSaveClickListener(UserHiNickActivity userHiNickActivity) {
        this.activity = userHiNickActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.displayName = this.activity.nickInput.getText().toString().trim();
        // Whitespace-only input trims to empty, so it is rejected here with a text message and the
        // input is made focusable again.
        if (TextUtils.isEmpty(this.activity.displayName)) {
            SdkHolder.dataStore.showText("手表显示未填写...");
            this.activity.nickInput.setFocusable(true);
        } else if (SdkHolder.sdk.user.isBongXX()) {
            this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.save_ing));
            this.activity.progressDialog.setCancelable(true);
            // status is set on hiInfo before the command goes out; SaveNoteTask later saves this
            // same hiInfo object to the database.
            this.activity.hiInfo.status = 1;
            // Send the name to the band first; the note is saved once it responds
            SdkHolder.sdk.sendCommand(new ResponseCommand(BongCommands.buildNickCommand(this.activity.hiInfo.cell, this.activity.displayName), new NickSyncSuccessListener(this), new NickSyncErrorListener(this), new NickSyncDataListener(this)));
        } else {
            UserHiNickActivity.updateNick(this.activity);
        }
    }
}
