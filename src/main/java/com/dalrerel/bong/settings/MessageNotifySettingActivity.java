/*
 * Lists one app's notification rules, each pairing a trigger with an event, in a ListView whose
 * header holds an edit button and whose footer builds a new rule in two picks. onCreate validates
 * the device and the appId extra, wires the header, footer and adapter listeners, then shows a
 * progress dialog and creates NotifyPageLoadTask. Picker screens answer through onActivityResult:
 * 5693 and 5691 edit the row at selectedIndex, 5692 stores the footer's trigger in selectedInfo,
 * and 5694 combines selectedInfo with the chosen event into a new row. checkedTriggers, rebuilt by
 * initTopBar, tells the trigger picker which trigger ids are already in use.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.MessageAdapter;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageNotifySettingActivity extends BaseSupportBlackActivity{
    private static final String simpleName = MessageNotifySettingActivity.class.getSimpleName();
    /**
     * Placeholder that onCreate replaces with the key_for_appid extra before any picker can be
     * opened.
     */
    int appId = 3;

    MessageAdapter adapter;

    public ArrayList<BongNotifySettingInfo> settingList = new ArrayList<BongNotifySettingInfo>();
    public ArrayList<BongTriggerInfo> triggerList = new ArrayList<BongTriggerInfo>();
    public Map<Long, BongTriggerInfo> triggerMap = new HashMap<Long, BongTriggerInfo>();
    public ArrayList<BongEventInfo> eventList = new ArrayList<BongEventInfo>();
    public Map<Long, BongEventInfo> eventMap = new HashMap<Long, BongEventInfo>();
    public Map<Long, List<BongEventInfo>> eventsByTrigger = new HashMap<Long, List<BongEventInfo>>();
    // 选择状态, 某些 trigger 是选择状态...
    public HashMap<Long, Boolean> checkedTriggers = new HashMap<Long, Boolean>();

    private ListView listView;
    private View headerView;
    Button editButton;
    private View footerView;
    View addNotifyText;
    View addNotifyContainer;
    View addItemLeft;
    View addItemRight;
    TextView triggerNameText;
    private ImageView mobileIconView;
    TextView eventNameText;
    private ImageView bongIconView;

    /**
     * Trigger picked in the footer (result 5692). Result 5694 reads its trigger fields when adding
     * a row, so it relies on 5692 having set this first, and initTopBar also counts its id as in
     * use.
     */
    NotifyTriggerAndEventInfo selectedInfo;
    /**
     * Index into adapter.notifyItems of the row being edited; results 5693 and 5691 write to this
     * row and openTriggerSelect reads it.
     */
    int selectedIndex;

    /**
     * 打开事件选择页面
     */
    static void openEventSelect(MessageNotifySettingActivity activity, int position) {
        // The picker receives a BongNotifySettingInfo built from the row at position, but result
        // 5693 is written to the row at selectedIndex, so both must name the same row.
        NotifyTriggerAndEventInfo info = activity.adapter.getNotifyInfo(position);
        BongNotifySettingInfo setting = new BongNotifySettingInfo(info);
        EventSelectActivity.startForResult(activity, activity.appId, setting, 5693);
    }

    /**
     * 打开触发条件选择页面, 已使用的 trigger 会一起传过去
     */
    static void openTriggerSelect(MessageNotifySettingActivity activity) {
        // checkedTriggers is rebuilt first so the picker sees the current rows and any pending
        // footer trigger; request 5691 brings the chosen trigger back.
        activity.initTopBar();
        NotifyTriggerAndEventInfo info = activity.adapter.getNotifyInfo(activity.selectedIndex);
        BongNotifySettingInfo setting = new BongNotifySettingInfo(info);
        TriggerSelectActivity.start(activity, activity.appId, setting, activity.checkedTriggers, 5691);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_mobile_notify);
        if (!sdk.user.isBongXOrXX()) {
            dataStore.show("不能支持呢...");
            finish();
            return;
        }
        appId = getIntent().getIntExtra("key_for_appid", 0);
        if (appId <= 0) { // 检查 appId 是否有效
            dataStore.showError("应用错误... appId = " + appId);
            finish();
            return;
        }
        setTopBarTitle(BongSdk.getHiTypeName(appId));
        listView = (ListView) findViewById(R.id.listView);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with listView as parent but not attached, so the layout params fit a list item;
        // they are attached as header and footer below.
        headerView = inflater.inflate(R.layout.notify_setting_header, listView, false);
        footerView = inflater.inflate(R.layout.notify_setting_footer, listView, false);

        editButton = (Button) headerView.findViewById(R.id.btn_edit);
        addNotifyText = footerView.findViewById(R.id.mtv_add_notify);
        addNotifyContainer = footerView.findViewById(R.id.mAdd_notify_container);
        addItemLeft = footerView.findViewById(R.id.add_item_left);
        addItemRight = footerView.findViewById(R.id.add_item_right);
        triggerNameText = (TextView) footerView.findViewById(R.id.tv_trigger_name);
        mobileIconView = (ImageView) footerView.findViewById(R.id.iv_mobile_notify_icon);
        eventNameText = (TextView) footerView.findViewById(R.id.tv_event_name);
        bongIconView = (ImageView) footerView.findViewById(R.id.iv_bong_notify_icon);


        adapter = new MessageAdapter(this);

        // Header and footer are added before setAdapter, the order older ListView versions
        // require.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);


        editButton.setOnClickListener(new EditToggleClickListener(this));
        addItemLeft.setOnClickListener(new TriggerPickClickListener(this));
        addItemRight.setOnClickListener(new EventPickClickListener(this));
        footerView.setOnClickListener(new ResetSelectionClickListener(this));

        adapter.listener = new NotifyItemListener(this);

        // The dialog goes into the inherited progressDialog field and the user can cancel it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.load_ing));
        progressDialog.setCancelable(true);
        new NotifyPageLoadTask(this).c(new Object[0]);
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An event was picked for an existing row: its event name, id, icon URL and content1
        // (taken from the returned setting) are replaced, its trigger fields stay, and the list is
        // redrawn. A result missing either extra changes nothing.
        if (requestCode == 5693 && resultCode == RESULT_OK) {
            BongEventInfo eventInfo = (BongEventInfo) data.getSerializableExtra("key_for_model");
            BongNotifySettingInfo setting = (BongNotifySettingInfo) data.getSerializableExtra("key_for_connect_setting");
            if (eventInfo != null && setting != null) {
                NotifyTriggerAndEventInfo info = adapter.notifyItems.get(selectedIndex);
                setting.triggerId = info.triggerId;
                setting.appId = info.appId;
                info.eventName = eventInfo.name;
                info.eventId = eventInfo.id;
                info.content1 = setting.content1;
                info.eventIconUrl = eventInfo.iconUrl;
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 5692 && resultCode == RESULT_OK) {
            NotifyTriggerAndEventInfo triggerInfo = (NotifyTriggerAndEventInfo) data.getSerializableExtra("key_for_model");
            // A trigger was picked for the new rule: the left footer box turns blue with white
            // text and the trigger's icon, and the pick is kept in selectedInfo. Without a trigger
            // only the icon is hidden, and selectedInfo keeps its previous value.
            if (triggerInfo != null) {
                addItemLeft.setBackground(getResources().getDrawable(R.drawable.notify_mobile_blue));
                triggerNameText.setTextColor(getResources().getColor(R.color.white));
                triggerNameText.setText(triggerInfo.triggerName);
                mobileIconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(triggerInfo.triggerIconUrl, mobileIconView);

                this.selectedInfo = triggerInfo;
            } else {
                mobileIconView.setVisibility(View.GONE);
            }
        } else if (requestCode == 5694 && resultCode == RESULT_OK) {
            BongEventInfo eventInfo = (BongEventInfo) data.getSerializableExtra("key_for_model");
            BongNotifySettingInfo setting = (BongNotifySettingInfo) data.getSerializableExtra("key_for_connect_setting");
            // An event was picked for the new rule: a row is built from the returned setting,
            // takes its event fields from eventInfo and its trigger fields from selectedInfo, and
            // is appended. The footer then goes back to its gray prompt state, with both icons
            // hidden and the add text shown in place of the container, ready for the next rule.
            if (eventInfo != null && setting != null) {
                NotifyTriggerAndEventInfo info = new NotifyTriggerAndEventInfo(setting);
                info.eventName = eventInfo.name;
                info.eventId = eventInfo.id;
                info.eventIconUrl = eventInfo.iconUrl;
                info.content1 = setting.content1;
                info.triggerId = selectedInfo.triggerId;
                info.triggerName = selectedInfo.triggerName;
                info.triggerIconUrl = selectedInfo.triggerIconUrl;
                info.triggerDes = selectedInfo.triggerDes;

                adapter.notifyItems.add(info);
                adapter.notifyDataSetChanged();

                setting.triggerId = info.triggerId;
                setting.appId = info.appId;

                addItemLeft.setBackground(getResources().getDrawable(R.drawable.bg_white_and_gray_border_conner));
                addItemRight.setBackground(getResources().getDrawable(R.drawable.bg_white_and_gray_border_conner));

                triggerNameText.setTextColor(getResources().getColor(R.color.gray));
                triggerNameText.setText(R.string.message_notify_select_trigger_txt);
                eventNameText.setTextColor(getResources().getColor(R.color.gray));
                eventNameText.setText(R.string.message_notify_select_event_txt);

                mobileIconView.setVisibility(View.GONE);
                bongIconView.setVisibility(View.GONE);

                addNotifyText.setVisibility(View.VISIBLE);
                addNotifyContainer.setVisibility(View.GONE);

            }
        } else if (requestCode == 5691 && resultCode == RESULT_OK) {
            NotifyTriggerAndEventInfo triggerInfo = (NotifyTriggerAndEventInfo) data.getSerializableExtra("key_for_model");
            if (triggerInfo != null) {
                // Result 5691 copies the trigger (id, type, name, description and icon) that the
                // rule now has on the server. The row's event fields stay as they were.
                NotifyTriggerAndEventInfo info = adapter.notifyItems.get(selectedIndex);
                info.triggerId = triggerInfo.triggerId;
                info.triggerType = triggerInfo.triggerType;
                info.triggerName = triggerInfo.triggerName;
                info.triggerDes = triggerInfo.triggerDes;
                info.triggerIconUrl = triggerInfo.triggerIconUrl;
                adapter.notifyDataSetChanged();
            }
        }
    }


    final void initTopBar() {
        // Rebuilds from scratch so that removed rows stop counting. Example: rows with trigger ids
        // 101 and 103 plus a footer pick of 105 give keys 101, 103 and 105, each mapped to true;
        // repeated ids collapse into one key.
        checkedTriggers.clear();

        for (NotifyTriggerAndEventInfo info : adapter.notifyItems) {
            checkedTriggers.put(info.triggerId, true);
        }

        // A selectedInfo whose triggerId is 0 or less is not counted.
        if (selectedInfo != null && selectedInfo.triggerId > 0) {
            checkedTriggers.put(selectedInfo.triggerId, true);
        }
    }

}
