/*
 * Moves on from the animation list once an animation is chosen. A chosen item with non-negative
 * status opens SettingBongVibrateActivity for request 6690, with the 1-based position, the model,
 * its content and both connect settings. A chosen item with negative status opens
 * DrawBongAnimationActivity for request 6689. With nothing chosen, it shows a hint.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongAnimationInfo;

final class SelectAnimationNextClickListener implements View.OnClickListener {
    final SelectBongAnimationActivity activity;

    SelectAnimationNextClickListener(SelectBongAnimationActivity selectBongAnimationActivity) {
        this.activity = selectBongAnimationActivity;
    }

    public final void onClick(View paramView) {
        // animationIndex is 1-based, so 0 or below means no choice, and the item is read at
        // animationIndex - 1.
        if (this.activity.animationIndex > 0) {
            Intent intent;
            if (((BongAnimationInfo) this.activity.adapter.getItem(this.activity.animationIndex - 1)).status >= 0) {
                intent = new Intent(this.activity, SettingBongVibrateActivity.class)
                        .putExtra("key_for_position", this.activity.animationIndex)
                        .putExtra("key_for_model", this.activity.adapter.getItem(this.activity.animationIndex - 1))
                        .putExtra("key_for_string", ((BongAnimationInfo) this.activity.adapter.
                                getItem(this.activity.animationIndex - 1)).content)
                        .putExtra("key_for_connect_setting", this.activity.connectSetting)
                        .putExtra("key_for_org_connect_setting", this.activity.orgConnectSetting);
                // Request code 6690 keeps the vibrate screen's result apart from the drawing
                // screen's 6689.
                this.activity.startActivityForResult(intent, 6690);
                return;
            }
            intent = new Intent(this.activity, DrawBongAnimationActivity.class)
                    .putExtra("key_for_position", this.activity.animationIndex - 1);
            this.activity.startActivityForResult(intent, 6689);
            return;
        }
        SdkHolder.dataStore.showHint("请选择一个动画...");
    }
}
