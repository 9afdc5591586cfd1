package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrerel.bong.BongUpdater.PromptListener;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.SyncListener.SyncError;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

/**
 * SDK callback helper class
 */
final class FirmwareVersionCallback extends SyncListener {
    final PromptListener callback;
    final Context context;
    final BongUpdater owner;
    final ProgressDialog progressDialog;

    FirmwareVersionCallback(BongUpdater owner, ProgressDialog progressDialog, Context context, PromptListener callback) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSyncDone() {
        owner.handler.post(new ShowReadVersionMessage(this));
    }

    @Override
    public final void onSyncStop() {
        owner.bleScanner.stopSync();
        owner.handler.post(new ShowGetNewMessage(this));
    }

    @Override
    public final void onSyncIntent(Intent intent) {
    }

    @Override
    public final void onConnected() {
        owner.bleScanner.readBongInfo();
    }

    @Override
    public final void onConnectIntent(Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        if (data != null) {
            Bong bong = BongCommands.parseBong(data);
            if (bong == null) {
                owner.sdk.errorListener.showRes(R.string.tips_fail_bong_version);
                BongUpdater.abortUpdate(owner);
                return;
            }
            a_2.c(BongUpdater.LOG_TAG, "固件版本：" + bong.getVersion());
            // A bong whose type differs from the user's saved type ends the flow with a mismatch
            // message.
            if (bong.getType() != owner.sdk.user.getBongType()) {
                owner.sdk.errorListener.showRes(R.string.bong_not_match);
                BongUpdater.abortUpdate(owner);
                return;
            }
            owner.sdk.user.getBong().setVersion(bong.getVersion());
            owner.sdk.saveUser(owner.sdk.user);
        }
        if (owner.sdk.user.isBongI()) {
            owner.bleScanner.readSensor();
        } else {
            BongUpdater.abortUpdate(owner);
        }
    }

    @Override
    public final void onDataIntent(Intent intent) {
        SensorInfo data = (SensorInfo) intent.getSerializableExtra("sensor_info");
        if (data != null) {
            owner.sdk.saveSensorInfo(data);
        }
        // abortUpdate runs whether or not sensor info came.
        BongUpdater.abortUpdate(owner);
    }

    @Override
    public final void onSyncFinished() {
        // An empty or null firmware version goes to the failure branch, which dismisses the dialog
        // and calls onStart.
        if (!TextUtils.isEmpty(owner.sdk.user.getFirmwareVer())) {
            //检查电量
            if (owner.sdk.user.isBongI()) {
                // A battery value below 0 is a read failure and 0 to 6 is too low, and both end
                // with the dialog dismissed; e.g. 6 stops here while 7 goes on.
                int battery = owner.sdk.getBatteryLevel();
                // get battery error
                if (battery < 0) {
                    a_2.c(BongUpdater.LOG_TAG, "获取电量失败");
                    owner.sdk.errorListener.showRes(R.string.tips_fail_battery);
                    progressDialog.dismiss();
                    return;
                } // 电量低于7，提示不能升级
                else if (battery < 7) {
                    owner.sdk.errorListener.showRes(R.string.app_tips_battery);
                    progressDialog.dismiss();
                    return;
                }
                //电量满足
            }
            // Passes this callback so FetchVersionTask can reach owner, progressDialog and the
            // PromptListener.
            new FetchVersionTask(this).c(new Object[0]);
        } else {
            a_2.c(BongUpdater.LOG_TAG, "获取固件信息失败");
            owner.sdk.errorListener.showRes(R.string.tips_fail_bong_version);
            progressDialog.dismiss();
            owner.sdk.user.getFirmwareVer();
            callback.onStart();
        }
    }

    @Override
    public final void onError(SyncError error) {
        // Any sync error dismisses the dialog, shows its description and calls onStart.
        progressDialog.dismiss();
        a_2.c(BongUpdater.LOG_TAG, "获取固件信息失败");
        owner.sdk.errorListener.showText(error.des);
        owner.sdk.user.getFirmwareVer();
        callback.onStart();
    }
}
