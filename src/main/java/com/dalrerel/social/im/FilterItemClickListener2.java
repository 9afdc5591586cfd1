package com.dalrerel.social.im;

import android.content.DialogInterface;

/**
 * Receives the chosen index, in the order all, female, male.
 */
final class FilterItemClickListener2 implements DialogInterface.OnClickListener {
    final FilterClickListener2 owner;

    FilterItemClickListener2(FilterClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
