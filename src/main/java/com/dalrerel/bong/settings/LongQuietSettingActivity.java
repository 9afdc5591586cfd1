/*
 * Edits the long-quiet reminder: a time in minutes (180 when none is stored) and an on/off flag
 * (on when none is stored). The switch and the number picker change only the two fields and the
 * label. Saving is left to SyncQuietSettingListener on the Save text. bleRequest is built when the
 * activity is constructed and pairs the long-quiet command with save and failure callbacks.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.views.BongWatchCirclePreviewView;
import com.dalrerel.sdk.views.NumberPickerDialog;

public class LongQuietSettingActivity extends BaseSupportActivity implements BongSwitchButton.OnSwitchChangeListener,
        NumberPickerDialog.ValueListener {
    long quietMinutes;
    private BongWatchCirclePreviewView previewView;
    private TextView timeText;
    BongSwitchButton longQuietSwitch;
    private static final String TAG = LongQuietSettingActivity.class.getSimpleName();
    boolean longQuietEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_long_quiet);
        setTopBarTitle(R.string.bong_long_quiet_title);
        previewView = (BongWatchCirclePreviewView) findViewById(R.id.mWatchPreview);
        longQuietSwitch = (BongSwitchButton) findViewById(R.id.mSwitchButton);
        timeText = (TextView) findViewById(R.id.et_aim_time);
        quietMinutes = sdk.preferences.a("key_activity_time", 180L);
        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new SyncQuietSettingListener(this));
        longQuietEnabled = sdk.preferences.a("key_long_quiet", true);
        longQuietSwitch.setChecked(longQuietEnabled);
        longQuietSwitch.setOnSwitchChangeListener(this);
        // Tapping the time text goes to QuietTimePickerClickListener. A picked value comes back
        // through onValueSelected.
        timeText.setOnClickListener(new QuietTimePickerClickListener(this));
    }

    @Override
    public final void onSwitchChanged(View v, boolean isOpen) {
        // Only the field changes here. The stored preference stays as it was until a save.
        longQuietEnabled = isOpen;
    }

    @Override
    public final void onValueSelected(int value) {
        // The label shows the raw number with no unit.
        quietMinutes = value;
        timeText.setText(String.valueOf(value));
    }

    BaseCommand bleRequest = new BaseCommand(BongCommands.longQuietCommand(), new QuietSettingSaveCallback(this),
            new QuietSettingFailCallback(this));
}
