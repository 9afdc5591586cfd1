/*
 * Edits a countdown for BongX or BongXX bands together with the notify row that goes with it;
 * other bands get a hint and the screen closes. The length comes from preference key_count_time
 * and is shown in minutes. A one-row MessageAdapter pairs the trigger fetched by id 7 with the
 * event fetched by id 14 under appId 4, and its listener is CountdownPageCallback. onLeftAction
 * and onRightAction open the trigger and event pickers, and onActivityResult copies their picks
 * into that row. Saving goes through StartCountdownSettingClickListener.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.MessageAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

import java.util.HashMap;

public class CountDownTimerSettingActivity extends BaseSupportActivity {

    private final static String TAG = CountDownTimerSettingActivity.class.getSimpleName();

    EditText timeEdit;
    View clearButton;
    private MessageAdapter adapter;
    private ListView listView;
    int countSeconds;
    private int appId = 4;
    private BongTriggerInfo triggerInfo;
    private BongEventInfo eventInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_count_down_timer);
        setTopBarTitle(R.string.bong_count_down_timer_title);
        if (!sdk.user.isBongXOrXX()) {
            dataStore.showText("不能支持呢...");
            finish();
            return;
        }
        // The fallback 25 is read like the stored value, as seconds, so with nothing saved the
        // field shows 25 / 60 = 0.
        countSeconds = sdk.preferences.getInt("key_count_time", 25);
        triggerInfo = sdk.getTriggerById(7L);
        eventInfo = sdk.getEventById(14L);
        timeEdit = (EditText) findViewById(R.id.clock_time);
        timeEdit.setText(countSeconds / 60 + "");
        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new StartCountdownSettingClickListener(this));

        listView = (ListView) findViewById(R.id.listView);
        adapter = new MessageAdapter(this);
        NotifyTriggerAndEventInfo notifyTriggerAndEventInfo = new NotifyTriggerAndEventInfo(triggerInfo, eventInfo);
        // The row's appId comes from the same appId field that onLeftAction and onRightAction hand
        // to the pickers.
        notifyTriggerAndEventInfo.appId = appId;
        adapter.addItem(notifyTriggerAndEventInfo);
        listView.setAdapter(adapter);
        adapter.listener = new CountdownPageCallback(this);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field is a text change, so CountdownInputWatcher, added below, is
                // notified of it too.
                timeEdit.setText("");
            }
        });
        timeEdit.addTextChangedListener(new CountdownInputWatcher(this));
    }

    /**
     * The trigger half of the row: picks the trigger (result 5691).
     */
    final void onLeftAction() {
        // The adapter holds a single row, so index 0 always addresses it. checkedStates, declared
        // at the end of the class and empty at first, also goes to the trigger picker.
        BongNotifySettingInfo setting = new BongNotifySettingInfo(adapter.getNotifyInfo(0));
        TriggerSelectActivity.start(this, appId, setting, checkedStates, 5691);
    }

    /**
     * The event half of the row: picks the event (result 5693).
     */
    final void onRightAction() {
        BongNotifySettingInfo setting = new BongNotifySettingInfo(adapter.getNotifyInfo(0));
        EventSelectActivity.startForResult(this, appId, setting, 5693);
    }

    // ####################################################################################################################################
    // ########################################## view event ##############################################################################
    // ####################################################################################################################################
    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, whether or not anything was changed or saved.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5693 && resultCode == RESULT_OK) {

                // For an event pick, only name, id and icon URL are copied into row 0. The
                // returned setting is checked for null but not used further.
                BongEventInfo eventInfo = (BongEventInfo) data.getSerializableExtra("key_for_model");
                BongNotifySettingInfo setting = (BongNotifySettingInfo) data.getSerializableExtra("key_for_connect_setting");
                if (eventInfo != null && setting != null) {
                    NotifyTriggerAndEventInfo info = adapter.notifyItems.get(0);
                    info.eventName = eventInfo.name;
                    info.eventId = eventInfo.id;
                    info.eventIconUrl = eventInfo.iconUrl;
                    adapter.notifyDataSetChanged();
                }
        } else if (requestCode == 5691 && resultCode == RESULT_OK) {
                // For a trigger pick, five trigger fields are copied from the returned item into
                // row 0, then the list redraws.
                NotifyTriggerAndEventInfo item = (NotifyTriggerAndEventInfo) data.getSerializableExtra("key_for_model");
                if (item != null) {
                    NotifyTriggerAndEventInfo info = adapter.notifyItems.get(0);
                    info.triggerId = item.triggerId;
                    info.triggerType = item.triggerType;
                    info.triggerName = item.triggerName;
                    info.triggerDes = item.triggerDes;
                    info.triggerIconUrl = item.triggerIconUrl;
                    adapter.notifyDataSetChanged();
                }

        }
    }



    /**
     * Handed to TriggerSelectActivity.start by onLeftAction; nothing in this class adds entries.
     */
    public HashMap<Long, Boolean> checkedStates = new HashMap<Long, Boolean>();

}
