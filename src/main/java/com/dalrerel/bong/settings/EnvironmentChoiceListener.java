/*
 * Switches the server environment picked from a dialog list, then logs out and restarts at the
 * login screen. The button label is set from EnvConfig.currentEnvironment before the logout, the
 * finish and the LoginActivity start, in that order.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;

final class EnvironmentChoiceListener implements DialogInterface.OnClickListener {
    final AboutBongActivity activity;

    EnvironmentChoiceListener(AboutBongActivity aboutBongActivity) {
        this.activity = aboutBongActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 picks production and 1 picks preview. Index 2 and any other value, including a
        // negative one, fall through to the test environment.
        if (i == 0) {
            EnvConfig.setEnvironment(new EnvConfig.ProductionEnvironment());
        } else if (i == 1) {
            EnvConfig.setEnvironment(new EnvConfig.PreviewEnvironment());
        } else {
            EnvConfig.setEnvironment(new EnvConfig.TestEnvironment());
        }
        this.activity.envChoiceButton.setText(EnvConfig.currentEnvironment.getLabel());
        SdkHolder.sdk.logout();
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity.activity, LoginActivity.class));
    }
}
