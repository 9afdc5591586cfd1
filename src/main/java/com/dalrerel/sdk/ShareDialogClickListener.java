/*
 * Handles a two-item dialog for BongTogetherWebViewActivity. Item 0 runs the activity's
 * clickShare, item 1 opens SubmitErrorActivity by class name, and any other index does nothing.
 */
package com.dalrerel.sdk;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalrerel.sdk.algorithm.TimeLineBlock;

/**
 * 分享到
 */
final class ShareDialogClickListener implements
        DialogInterface.OnClickListener {
    final BongTogetherWebViewActivity activity;

    ShareDialogClickListener(BongTogetherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0 :
                activity.clickShare();
                break;
            case 1 :
                TimeLineBlock block = (TimeLineBlock)activity.getIntent().getSerializableExtra("key_for_model");
                Intent subapk = new Intent();
                subapk.setClassName(activity, "com.dalrerel.curve.curve.SubmitErrorActivity");
                // The block is passed through the shared SDK wrapper rather than the intent, and
                // it is set before startActivity; a missing extra stores null.
                SdkHolder.sdk.timeLineWrapper.block = block ;
                activity.startActivity(subapk);
                break;
        }
    }
}
