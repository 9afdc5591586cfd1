package com.dalrerel.social.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dalrerel.bong.R;

/**
 * Tapping a contact row flips its check box (the count row at position 0 has none).
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final GroupPickContactsActivity activity;

    ContactItemClickListener(GroupPickContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        if (position > 0 && checkBox != null) {
            checkBox.toggle();
        }
    }
}
