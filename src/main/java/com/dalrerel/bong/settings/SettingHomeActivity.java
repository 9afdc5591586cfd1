/*
 * Shows the settings home: the user's name and avatar, a grid menu from SettingHomeAdapter and,
 * for X or XX users, a title that follows the band's link state. It registers with
 * sdk.deviceHelper in onCreate and unregisters in onDestroy. While registered, a
 * "conn_state_change" key passed to onEvent refreshes the screen on the UI thread. Results
 * arriving with request codes 3693, 4693 and 4694 decide what gets reloaded.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.SettingHomeAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.social.social.NewUserProfileActivity;

public class SettingHomeActivity extends BaseSupportActivity {

    String TAG = SettingHomeActivity.class.getSimpleName();
    ImageView blurImage;
    ImageView avatarImage;
    private GridView gridView;
    SettingHomeAdapter homeAdapter;
    /**
     * Queries the band state. It is sent once from onCreate, and only for X or XX users.
     */
    private ResponseCommand bleStateListener = new ResponseCommand(BongCommands.getStateCommand(), new SettingHomeEmptySuccessCallback(this), new SettingHomeFailCallback(this), new SettingHomeBatteryCallback(this));
    private TextView nameText;
    private User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_home);
        nameText = (TextView) findViewById(R.id.mTvName);
        avatarImage = (ImageView) findViewById(R.id.mIvAvatar);
        avatarImage.setOnClickListener(new SettingHomeAvatarClickListener(this));
        blurImage = (ImageView) findViewById(R.id.mBlurImage);
        homeAdapter = new SettingHomeAdapter(this);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(homeAdapter);
        gridView.setOnItemClickListener(new SettingHomeMenuItemClickListener(this));

        rightImageView.setVisibility(View.INVISIBLE);
        setTopBarTitle(R.string.tab_my);

        currentUser = sdk.user;
        refreshProfile();
        if (sdk.getTheme().isBlack()) {
            gridView.setBackgroundResource(R.color.gray);
        } else {
            gridView.setBackgroundResource(R.color.gray_light);
        }

        // This registration is undone in onDestroy, so the two calls must stay paired.
        sdk.deviceHelper.register(this);
        if (sdk.user.isBongXOrXX()) {
            sdk.sendCommand(bleStateListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.deviceHelper.unregister(this);
    }

    public void onEvent(String key) {
        com.litesuits.android.b.a_2.c(TAG, "onEvent: " + key);
        if ("conn_state_change".equals(key)) {
            // runOnUiThread runs the refresh on the main thread, whichever thread delivered the
            // event; all other keys are ignored.
            runOnUiThread(new SettingHomeRefreshRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the link state again on each resume keeps the title current after the user
        // returns from other screens.
        initTopBar();
    }


    /**
     * The title only changes for X or XX users. No link and no connect under way reads as unconnected,
     * and a connect under way reads as connecting.
     */
    final void initTopBar() {
        if (sdk.user.isBongXOrXX()) {
            if (!sdk.isBleConnecting() && !sdk.isBleConnected()) {
                setTopBarTitle(R.string.tab_settings_unconn);
            } else if (sdk.isBleConnected()) {
                setTopBarTitle(R.string.tab_settings_conn);
            } else {
                setTopBarTitle(R.string.tab_settings_conning);
            }
        }
    }

    private void refreshProfile() {
        // The avatar image loads in a background task keyed by the user id, while the name and
        // color are set at once. The color becomes a drawable level on the avatar view's
        // background, which must exist because both branches call setLevel. A color of 0 also
        // drops the white circle behind the frame.
        long mFriendId = currentUser.id;
        (new SettingHomeAvatarLoadTask(this, mFriendId)).execute();
        int avatarColor = currentUser.getAvatarColor();
        nameText.setText(currentUser.getName());
        if (avatarColor != 0) {
            findViewById(R.id.mFlAvatar).setBackgroundResource(R.drawable.circle_white);
            findViewById(R.id.mIvAvatar).getBackground().setLevel(avatarColor);
        } else {
            findViewById(R.id.mFlAvatar).setBackgroundResource(0);
            findViewById(R.id.mIvAvatar).getBackground().setLevel(avatarColor);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3693 comes from clickAvatar and reloads the profile whatever the result. 4693 recreates
        // the hosting parent activity only on RESULT_OK. 4694 refreshes both the menu grid and the
        // profile.
        if (requestCode == 3693) {
            refreshProfile();
        } else if (requestCode == 4693 && resultCode == RESULT_OK) {
            getParent().recreate();
        } else if (requestCode == 4694) {
            homeAdapter.notifyDataSetChanged();
            refreshProfile();
        }
    }

    public void clickAvatar() {
        startActivityForResult(new Intent(this, NewUserProfileActivity.class).putExtra("friendUserId", currentUser.getId()), 3693);
    }

}
