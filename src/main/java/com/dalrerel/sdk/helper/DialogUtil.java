package com.dalrerel.sdk.helper;

import android.app.Activity;
import android.app.Dialog;

/**
 * Keeps the one message dialog it shows, so that a later step (the QQ login's error or cancel)
 * can take it away again.
 */
public final class DialogUtil {

    private static Dialog dialog;

    private DialogUtil() {
    }

    /**
     * Shows message under title with an OK button (see DialogUtils.showDialog), replacing the
     * dialog shown before.
     */
    public static void showMessageDialog(Activity activity, String message, String title) {
        dismissDialog();
        dialog = DialogUtils.showDialog(activity, title, message);
    }

    /**
     * Closes the dialog shown last, if it is still showing.
     */
    public static void dismissDialog() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
    }
}
