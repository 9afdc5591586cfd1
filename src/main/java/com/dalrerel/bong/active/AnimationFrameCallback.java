/*
 * Drives the frame-by-frame animation push to the band. Each data reply advances the shared
 * tickCount and index on BongXBindSucActivity, loads the next BongAnimationInfo, and resends the
 * reused connectTask with that frame's command. Each reply therefore triggers the next send until
 * the list runs out and finishSync ends the run.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.support.BongCommands;

final class AnimationFrameCallback implements ResponseCommand.DataListener {

    final BongXBindSucActivity activity;

    AnimationFrameCallback(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(byte[] bytes) {
        // Replies are acted on only while index is between 1 and 16. At 0, or at 17 and above, the
        // reply is ignored, and index climbs by one per frame sent.
        if(activity.index>0 && activity.index<17){
            activity.tickCount++;
            // tickCount is raised before the size test. With three infos and tickCount at 1, it
            // becomes 2 and info 2 is sent; the next reply raises it to 3 and finishes.
            if (com.litesuits.common.a.b_2.a(activity.animationInfos)
                    || activity.tickCount >= activity.animationInfos.size()) {
                activity.finishSync();
                return;
            }
            // 准备下一帧
            BongXBindSucActivity.prepareFrame(activity);
            activity.index++;
            activity.currentInfo = (BongAnimationInfo) activity.animationInfos.get(activity.tickCount);
            if (activity.currentInfo != null) {
                activity.connectTask.setHexCommand(BongCommands.frameCommand(activity.currentInfo.number, activity.stepIndex, activity.currentInfo.getColorsByIndex(0)));
                SdkHolder.sdk.sendCommand(activity.connectTask);
            }
        }
    }
}
