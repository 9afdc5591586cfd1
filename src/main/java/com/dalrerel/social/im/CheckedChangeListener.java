/*
 * Records each contact check box change in the adapter's checkedStates array. Each listener is
 * built for one row with its username, box and list position.
 */
package com.dalrerel.social.im;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps a contact row's check in the adapter's checkedStates. Contacts already in the group stay
 * checked; with single selection, checking one row unchecks the others.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GroupPickContactsActivity.CheckableContactAdapter adapter;
    final String username;
    final CheckBox checkBox;
    final int position;

    CheckedChangeListener(GroupPickContactsActivity.CheckableContactAdapter adapter, String username, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.username = username;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupPickContactsActivity activity = (GroupPickContactsActivity) adapter.context;
        if (activity.existingMembers.contains(username)) {
            if (!isChecked) {
                checkBox.setChecked(true);
            }
            // Forcing true here keeps the stored state checked for existing members, even when
            // setChecked fires this listener again.
            isChecked = true;
        }
        // The array index is one below the row position, so position 3 writes index 2.
        adapter.checkedStates[position - 1] = isChecked;
        if (activity.singleSelection && isChecked) {
            for (int i = 0; i < adapter.checkedStates.length; i++) {
                if (i != position - 1) {
                    adapter.checkedStates[i] = false;
                }
            }
            // Only single selection refreshes the list, so the rows just cleared redraw unchecked.
            adapter.notifyDataSetChanged();
        }
    }
}
