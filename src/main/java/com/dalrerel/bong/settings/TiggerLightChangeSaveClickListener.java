/*
 * Reads the typed name and, when it is not empty, starts the change through
 * TiggerLightChangeActivity.startChange with the owner's mac.
 */
package com.dalrerel.bong.settings;

import android.text.TextUtils;
import android.view.View;

final class TiggerLightChangeSaveClickListener implements View.OnClickListener {
	final TiggerLightChangeActivity owner;

    TiggerLightChangeSaveClickListener(TiggerLightChangeActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onClick(View v) {
        String name = owner.nameInput.getText().toString();
        // An empty name is ignored without any message to the user.
        if (!TextUtils.isEmpty(name)) {
            TiggerLightChangeActivity.startChange(owner, name, owner.mac);
        }
	}
}
