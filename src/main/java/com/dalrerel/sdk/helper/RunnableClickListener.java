/*
 * Adapts a Runnable to a dialog button click, ignoring which dialog and button fired; a null
 * Runnable makes the click do nothing.
 */
package com.dalrerel.sdk.helper;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    RunnableClickListener(Runnable r) {
        callback = r;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (callback != null) {
            callback.run();
        }
    }
}
