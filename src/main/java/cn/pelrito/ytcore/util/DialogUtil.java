package cn.pelrito.ytcore.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time: showing a new one dismisses the one before.
 */
public final class DialogUtil {
    private static ProgressDialog loadingDialog;

    private DialogUtil() {
    }

    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window of the dialog's activity is already gone
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }
}
