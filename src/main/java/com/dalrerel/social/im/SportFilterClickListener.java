/*
 * Opens a dismissable dialog titled "Filter friends" with the choices all, female and male. The
 * picked index 0, 1 or 2 goes to SportFilterItemClickListener.
 */
package com.dalrerel.social.im;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.dalrerel.sdk.helper.DialogUtils;

final class SportFilterClickListener implements View.OnClickListener {
    final ImTogetherSportFriendActivity activity;

    SportFilterClickListener(ImTogetherSportFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder dialog = DialogUtils.createDialogBuilder(activity, "筛选好友", null);
        dialog.setItems(new String[]{"所有", "女", "男"}, new SportFilterItemClickListener(this));
        Dialog d = dialog.create();
        // Touching outside the dialog cancels it, leaving the filter as it was.
        d.setCanceledOnTouchOutside(true);
        d.show();
    }
}
