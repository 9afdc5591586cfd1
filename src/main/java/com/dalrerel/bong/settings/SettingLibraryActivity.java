/*
 * Lets the user switch a library feature on or off and lists the vibrate triggers from sdk. The
 * triggers come from sdk.getVibrateTriggers when the check on them returns false. Otherwise they
 * come from SettingLibraryLoadTask, run behind a cancelable progress dialog. The switch's latest
 * state is kept in libraryEnabled.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.TriggerAdapter;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.model.BongTriggerInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingLibraryActivity extends com.dalrerel.sdk.BaseSupportActivity
        implements BongSwitchButton.OnSwitchChangeListener {

    private TriggerAdapter libraryAdapter;
    private ListView listView;

    private BongSwitchButton switchButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_library);
        setTopBarTitle(R.string.bong_library_title);


        switchButton = (BongSwitchButton) findViewById(R.id.mSwitchButton);
        switchButton.setOnSwitchChangeListener(this);
        // Any lab value above 0 starts the switch on; 0 or a negative value starts it off.
        libraryEnabled = sdk.userPreference.lab > 0;
        switchButton.setChecked(libraryEnabled);

        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new SettingLibrarySaveClickListener(this));
        listView = (ListView) findViewById(R.id.listView);
        libraryAdapter = new TriggerAdapter(this);
        listView.setAdapter(libraryAdapter);

        ArrayList<BongTriggerInfo> infos = sdk.getVibrateTriggers();
        if (!com.litesuits.common.a.b_2.a(infos)) {
            showTriggers(infos);
        } else {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.load_ing));
            progressDialog.setCancelable(true);
            new SettingLibraryLoadTask(this).execute();
        }
    }


    final void showTriggers(List<BongTriggerInfo> infos) {
        // The same check guards the refresh, so when it passes, the rows already shown stay.
        // Otherwise the list is replaced, not appended to.
        if (!com.litesuits.common.a.b_2.a(infos)) {
            libraryAdapter.clear();
            libraryAdapter.addItems(infos);
            libraryAdapter.notifyDataSetChanged();
        }
    }


    boolean libraryEnabled;

    @Override
    public final void onSwitchChanged(View buttonView, boolean switchState) {
        // Only the field changes here; the preference keeps its stored value.
        libraryEnabled = switchState;
    }
}
