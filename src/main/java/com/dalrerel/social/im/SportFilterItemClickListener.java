/*
 * Receives the index picked in the sport friend filter dialog; its handler body is empty, so
 * picking only closes the dialog.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

final class SportFilterItemClickListener implements DialogInterface.OnClickListener {
    final SportFilterClickListener owner;

    SportFilterItemClickListener(SportFilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
