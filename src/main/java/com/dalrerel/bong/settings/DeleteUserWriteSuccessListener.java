/*
 * Completion listener that calls the activity's deleteUser with the parent's userId and name
 * fields; the text passed to a_2.c labels that name as mac.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class DeleteUserWriteSuccessListener implements BaseCommand.CompleteListener {
    final UserBleConnectCallback parent;

    DeleteUserWriteSuccessListener(UserBleConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        a_2.c("TiggerLight.TiggerLightUserActivity", "onwriteSuccess");
        a_2.c("TiggerLight.TiggerLightUserActivity", " server delete userid =  " + parent.userId + ", mac = " + parent.name);
        this.parent.activity.deleteUser(parent.userId, parent.name);
    }
}
