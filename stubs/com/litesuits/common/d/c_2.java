// Stand-in for the LiteSuits android-common dialog helper (obfuscated, not served as a jar):
// AlertDialog builders with a title and a message.
package com.litesuits.common.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class c_2 {
    public static AlertDialog.Builder a(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    /** Shows a dialog with one button that closes it; listener hears the dismissal. */
    public static AlertDialog a(Activity activity, String title, String message, String button,
                                DialogInterface.OnDismissListener listener) {
        AlertDialog dialog = a(activity, title, message).setPositiveButton(button, null).create();
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }
}
