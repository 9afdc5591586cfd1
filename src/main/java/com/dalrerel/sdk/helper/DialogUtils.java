/*
 * Builds and shows AlertDialogs from strings or string resource ids. createDialogBuilder is the
 * common step, and it skips a null title or message.
 */
package com.dalrerel.sdk.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.dalrerel.sdk.ResourceIds;

/**
 * 弹出对话框.
 *
 */
public final class DialogUtils {
    /**
     * The title is set after building. The confirm button runs task through RunnableClickListener,
     * while the cancel button has no listener and just closes the dialog.
     */
    public static void showConfirmDialog(Context c, String title, String msg, Runnable task) {
        createDialogBuilder(c, null, msg).setPositiveButton("确定",
                new RunnableClickListener(task)).setTitle(title).setNeutralButton("取消", null).show();
    }

    public static AlertDialog.Builder createDialogBuilder(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (msg != null) {
            builder.setMessage(msg);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static AlertDialog.Builder createDialogBuilderFromRes(Context context, int titleRes, int msgRes) {
        String title = null;
        String msg = null;
        // An id of 0 or less means no title or message.
        if (titleRes > 0)
            title = context.getResources().getString(titleRes);
        if (msgRes > 0)
            msg = context.getResources().getString(msgRes);
        return createDialogBuilder(context, title, msg);
    }

    public static Dialog showDialog(Context context, String title, String msg)
    {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context, title, msg);
        builder.setPositiveButton(ResourceIds.StringRes.sure, null);
        builder.setCancelable(true);
        // setCanceledOnTouchOutside belongs to the Dialog, not the builder, so it is called on the
        // result of show().
        Dialog built = builder.show();
        built.setCanceledOnTouchOutside(true);
        return built;
    }

    public static Dialog showDialogFromRes(Context context, int titleRes, int msgRes) {
        // Unlike createDialogBuilderFromRes, this does not check the ids, so both must name real
        // string resources.
        String title = context.getString(titleRes);
        String msg = context.getString(msgRes);
        return showDialog(context, title, msg);
    }
}
