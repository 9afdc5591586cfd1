/*
 * On each click, opens a dialog titled 选择操作 with two items whose choice goes to
 * ShareDialogClickListener.
 */
package com.dalrerel.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.dalrerel.sdk.helper.DialogUtils;

final class ShowOptionsDialogListener implements View.OnClickListener {
    
    final BongTogetherWebViewActivity activity;

    ShowOptionsDialogListener(BongTogetherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, "选择操作", null);
        // The array order sets the index the listener gets: 0 for 分享, 1 for 反馈.
        builder.setItems(new String[]{"分享", "反馈"}, new ShareDialogClickListener(activity));
        Dialog dialog = builder.create();
        // Touching outside closes the dialog without a choice.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
