package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.AlarmCancelTask;
import com.dalrerel.bong.AlarmClockManager;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.google.gson.Gson;
import com.litesuits.android.b.a_2;
import com.litesuits.http.data.b_2;

import java.util.ArrayList;

/**
 * The band's alarms (at most five). The list is kept locally as JSON under clockListKey;
 * AlarmSyncTask uploads what the server lacks and then loads the server's list. A bongX/XX gets
 * the whole list over BLE (encodeClocks) and the changed alarm is uploaded after; a Bong I/II is
 * synced through AlarmClockManager. A tap edits an alarm, the footer adds one, a long press
 * cancels it.
 */
public class AlarmClockActivity extends BaseSupportActivity {
    static final String TAG = AlarmClockActivity.class.getSimpleName();
    static final String clockListKey = "key_clock_settings_list";
    static final String EXTRA_CLOCKS = "key_clock_list";
    static final String EXTRA_CLOCK = "key_clock";
    static final int MAX_CLOCKS = 5;
    private static final int REQUEST_EDIT = 5690;

    final ArrayList<ClockSettings> clocks = new ArrayList<ClockSettings>();
    com.litesuits.common.b.a_2 storage;
    AlarmClockManager manager;
    ClockAdapter adapter;
    View warnView;
    View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_clock_list);
        setTopBarTitle(R.string.alarm_clock_setting);
        storage = sdk.preferences;
        manager = new AlarmClockManager();
        ListView listView = (ListView) findViewById(R.id.list);
        warnView = findViewById(R.id.bong2ClockWarn);
        footerView = getLayoutInflater().inflate(R.layout.item_clock_footer, listView, false);
        footerView.setOnClickListener(new AlarmAddClickListener(this));
        listView.addFooterView(footerView, null, false);
        adapter = new ClockAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlarmItemClickListener(this));
        listView.setOnItemLongClickListener(new AlarmLongClickListener(this));

        // Clocks flagged as deleted stay in the stored list until the server has dropped them:
        // they go to the sync task but are not shown.
        ArrayList<ClockSettings> stored = readStoredClocks();
        for (ClockSettings clock : stored) {
            if (!clock.isDelete()) {
                clocks.add(clock);
            }
        }
        refreshList();
        new AlarmSyncTask(this, stored).c(new Object[0]);
    }

    private ArrayList<ClockSettings> readStoredClocks() {
        String json = storage.getString(clockListKey, null);
        ArrayList<ClockSettings> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new ClockSettingsListToken(this).getType());
            } catch (RuntimeException e) {
                a_2.e(TAG, "stored clocks unreadable: " + e);
            }
        }
        return list == null ? new ArrayList<ClockSettings>() : list;
    }

    final void saveClocks() {
        storage.put(clockListKey, b_2.a().a(clocks));
    }

    /**
     * Shows the list, and the add footer (with the Bong II hint) while fewer than five alarms are set.
     */
    final void refreshList() {
        adapter.notifyDataSetChanged();
        if (clocks.size() < MAX_CLOCKS) {
            footerView.setVisibility(View.VISIBLE);
            warnView.setVisibility(sdk.user.isBongII() ? View.VISIBLE : View.GONE);
        } else {
            footerView.setVisibility(View.GONE);
            warnView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a new list (the server's, or the one the add screen returns) and stores it.
     */
    final void applyClocks(ArrayList<ClockSettings> list) {
        ArrayList<ClockSettings> pending = new ArrayList<ClockSettings>();
        for (ClockSettings clock : readStoredClocks()) {
            if (clock.isDelete()) {
                pending.add(clock);
            }
        }
        clocks.clear();
        for (ClockSettings clock : list) {
            if (!clock.isDelete()) {
                clocks.add(clock);
                // A new alarm in a pending clock's slot replaces that one on the server.
                for (int i = pending.size() - 1; i >= 0; i--) {
                    if (pending.get(i).getIndex() == clock.getIndex()) {
                        pending.remove(i);
                    }
                }
            }
        }
        ArrayList<ClockSettings> all = new ArrayList<ClockSettings>(clocks);
        all.addAll(pending);
        storage.put(clockListKey, b_2.a().a(all));
        refreshList();
    }

    /**
     * Opens the add/edit screen for clock (null adds one).
     */
    final void openEditor(ArrayList<ClockSettings> list, ClockSettings clock) {
        if (clock == null && list.size() >= MAX_CLOCKS) {
            dataStore.showToast(R.string.alarm_clock_upto_max);
            return;
        }
        Intent intent = new Intent(this, AlarmAddActivity.class);
        intent.putExtra(EXTRA_CLOCKS, list);
        if (clock != null) {
            intent.putExtra(EXTRA_CLOCK, clock);
        }
        startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * Cancels the alarm at position: the band first, then the server (AlarmDeleteTask or
     * AlarmCancelTask's worker), then the list.
     */
    final void cancelClock(int position) {
        ClockSettings settings = adapter.getClock(position);
        ArrayList<ClockSettings> remaining = new ArrayList<ClockSettings>(clocks);
        remaining.remove(settings);
        if (sdk.user.isBongXOrXX()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.alarm_clock_canceling));
            progressDialog.setCancelable(true);
            sdk.sendCommand(new BaseCommand(BongCommands.encodeClocks(remaining),
                    new AlarmDeleteBleCallback(this, settings), new AlarmBleFailCallback(this)));
        } else {
            ProgressDialog dialog = ProgressDialog.show(this, null,
                    sdk.user.isBongII() ? getString(R.string.touch_yeskey) : getString(R.string.alarm_clock_canceling),
                    true, false);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            sdk.appHelper.scanAndSync(BongSdk.createBleDevice(), new AlarmCancelTask(manager, remaining, dialog,
                    new AlarmDeleteCallback(this, settings), this, settings));
        }
    }

    /**
     * A switch request is done (sent or failed): closes the dialog, stores the list and redraws.
     */
    final void onRequestFinished() {
        dismissProgressDialog();
        saveClocks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            ArrayList<ClockSettings> list = (ArrayList<ClockSettings>) data.getSerializableExtra(EXTRA_CLOCKS);
            if (list != null) {
                applyClocks(list);
            }
        }
    }

    /**
     * Takes the list loaded from the server: those alarms are uploaded.
     */
    final void applyLoadedClocks(ArrayList<ClockSettings> list) {
        for (ClockSettings clock : list) {
            clock.setUpload(true);
        }
        // AlarmSyncTask has just sent the pending deletions: the server's list replaces them.
        saveClocks();
        applyClocks(list);
    }

    /**
     * One row per alarm: time, the wake window and lazy mode, and an on/off switch. The switch is
     * checked while the alarm is off (AlarmSwitchListener acts when isOn() equals the new state).
     */
    static final class ClockAdapter extends BaseAdapter {
        final AlarmClockActivity host;

        ClockAdapter(AlarmClockActivity host) {
            this.host = host;
        }

        ClockSettings getClock(int position) {
            return host.clocks.get(position);
        }

        @Override
        public int getCount() {
            return host.clocks.size();
        }

        @Override
        public Object getItem(int position) {
            return getClock(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = host.getLayoutInflater().inflate(R.layout.item_clock, parent, false);
            }
            ClockSettings clock = getClock(position);
            ((TextView) convertView.findViewById(R.id.clock_time)).setText(clock.getTimeString());
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(clock.name)) {
                info.append(clock.name).append("  ");
            }
            if (clock.preTime > 0) {
                info.append(host.getString(R.string.alarm_clock_advance)).append(' ').append(clock.preTime).append("min  ");
            }
            info.append(host.getString(clock.lazyMode != 0 ? R.string.bong_sleep_alarm_lazy_on_txt
                    : R.string.bong_sleep_alarm_lazy_off_txt));
            ((TextView) convertView.findViewById(R.id.tv_clock_txt)).setText(info);
            CompoundButton button = (CompoundButton) convertView.findViewById(R.id.switch_btn);
            button.setOnCheckedChangeListener(null);
            button.setTag(position);
            button.setChecked(!clock.isOn());
            button.setOnCheckedChangeListener(new AlarmSwitchListener(this));
            return convertView;
        }
    }
}
