/*
 * Lets the user pick a trigger for one app, given by a positive "key_for_appid" extra; any other
 * value shows an error and finishes. Triggers are first taken from sdk.getTriggersForApp. When
 * b_2.a returns true for that result, a cancelable progress dialog is shown and
 * TriggerListLoadTask runs instead. showTriggers fills the TriggerAdapter and skips any trigger
 * whose id is a key of filterTriggers. start builds the three extras that onCreate reads and
 * launches for a result, and item taps go to TriggerItemClickListener.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.ListBaseAdapter;
import com.dalrerel.bong.adapter.TriggerAdapter;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TriggerSelectActivity extends BaseSupportBlackActivity {
    private static final String TAG = TriggerSelectActivity.class.getSimpleName();

    private ListView listView;
    TriggerAdapter adapter;
    public ArrayList<BongTriggerInfo> triggers = new ArrayList<>();
    public ArrayList<BongEventInfo> events = new ArrayList<>();
    NotifyTriggerAndEventInfo triggerEventInfo;
    /**
     * Replaced in onCreate by the extra, which may be null; showTriggers checks for null before
     * filtering.
     */
    public HashMap<Long, Boolean> filterTriggers = new HashMap<>();
    int appId;
    BongNotifySettingInfo settingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_trigger);
        // The default of -1 makes a missing extra fail the same check as zero or a negative id.
        appId = getIntent().getIntExtra("key_for_appid", -1);
        if (appId <= 0) {
            dataStore.showError("应用错误... appId = " + appId);
            finish();
            return;
        }
        settingInfo = (BongNotifySettingInfo) getIntent().getSerializableExtra("key_for_connect_setting");
        filterTriggers = (HashMap<Long, Boolean>) getIntent().getSerializableExtra("key_act_for_filter_trigger");
        setTopBarTitle(R.string.bong_notify_select_action);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new TriggerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TriggerItemClickListener(this));

        // This local list shadows the triggers field.
        List<BongTriggerInfo> triggers = sdk.getTriggersForApp(appId);
        if (!com.litesuits.common.a.b_2.a(triggers)) {
            showTriggers(triggers);
        } else {
            progressDialog = ProgressDialog.show(this, null,
                    getString(R.string.load_ing));
            progressDialog.setCancelable(true);
            new TriggerListLoadTask(this).execute();
        }
    }

    final void showTriggers(List<BongTriggerInfo> triggers) {
        if (!com.litesuits.common.a.b_2.a(triggers)) {
            // The adapter is cleared before it is refilled, so repeated calls do not duplicate
            // rows; when b_2.a returns true, the old rows are kept.
            adapter.clear();
            for (BongTriggerInfo triggerInfo : triggers) {
                // Only the presence of the key matters, so an id mapped to false is still skipped.
                // Example: filter {5=false} with trigger ids 4 and 5 shows only 4.
                if (this.filterTriggers != null && filterTriggers.containsKey(triggerInfo.id)) {
                    continue;
                }
                ListBaseAdapter listAdapter = adapter;
                if (triggerInfo != null) {
                    // Items go straight into ListBaseAdapter's items list, so the notify after the
                    // loop is what redraws the rows.
                    listAdapter.items.add(triggerInfo);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static void start(Activity activity, int appId, BongNotifySettingInfo settingInfo, HashMap<Long, Boolean> filterTriggers, int requestCode) {
        Intent intent = new Intent(activity, TriggerSelectActivity.class);
        // These keys must match the ones onCreate reads.
        intent.putExtra("key_for_connect_setting", settingInfo).putExtra("key_act_for_filter_trigger", filterTriggers).putExtra("key_for_appid", appId);
        activity.startActivityForResult(intent, requestCode);
    }

}
