package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class AnimationStartListener implements View.OnClickListener {
    final DrawBongAnimationActivity activity;

    AnimationStartListener(DrawBongAnimationActivity drawBongAnimationActivity) {
        this.activity = drawBongAnimationActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.load_ing));
        this.activity.progressDialog.setCancelable(true);
        // markPendingState sets pendingState to 1 (the first frame) before position, pendingState
        // and colorMap1 are read into the command. The activity's settingSyncRequest is reused,
        // with its data replaced on each click.
        DrawBongAnimationActivity.markPendingState(this.activity);
        this.activity.settingSyncRequest.setHexCommand(BongCommands.drawAnimation(this.activity.position, this.activity.pendingState, this.activity.colorMap1));
        SdkHolder.sdk.sendCommand(this.activity.settingSyncRequest);
    }
}
