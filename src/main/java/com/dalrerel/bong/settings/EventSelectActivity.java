/*
 * Lists the events available for one app and turns the tapped event into a notification setting.
 * Events come from the local database ordered by id. When none are stored, LoadEventListTask runs
 * behind a progress dialog. applySelectedEvent works on a new setting built from the incoming one
 * with the chosen event id. App 1 saves through ReloadEventSettingTask. Event types 1 and 2 open
 * SelectBongAnimationActivity, and that screen's result is passed on. Type 0 saves through
 * SaveNotifySettingTask or SaveEventSettingTask. Saves end in onNotifySettingSaved, which returns
 * the event and the setting to the caller.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.EventAdapter;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class EventSelectActivity extends BaseSupportBlackActivity {
    EventAdapter eventAdapter;
    private static final String TAG = EventSelectActivity.class.getSimpleName();
    public ArrayList<BongEventInfo> events = new ArrayList<>();
    private ListView eventListView;
    BongEventInfo selectedEvent;
    long appId;
    BongNotifySettingInfo notifySetting;
    ImFriendAccount friendAccount;

    // 保存结果：id 大于 0 表示成功，返回选中的事件和设置
    static void onNotifySettingSaved(EventSelectActivity activity, long id, BongNotifySettingInfo info) {
        // A positive id means the save succeeded. The id is written back onto the setting before
        // it is stored locally and returned.
        if (id > 0L) {
            dataStore.c("设置成功...");
            info.id = id;
            sdk.saveNotifySetting(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", activity.selectedEvent);
            bundle.putSerializable("key_for_connect_setting", info);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            dataStore.c("设置失败...");
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        }
        // The dialog is dismissed after finish() on both branches.
        activity.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_event);
        // The value is read as an int with default 0 and kept in a long. A missing or non-positive
        // id closes the screen before any view is set up.
        appId = getIntent().getIntExtra("key_for_appid", 0);
        if (appId <= 0) {
            dataStore.c("应用错误... appId = " + appId);
            finish();
            return;
        }
        // The setting extra is required, because setPkNotifyId is called on it without a null
        // check.
        notifySetting = (BongNotifySettingInfo) this.getIntent().getSerializableExtra("key_for_connect_setting");
        notifySetting.setPkNotifyId();
        // startForResult always puts null here, so app 1 opened through it takes the
        // parameter-error branch in applySelectedEvent.
        friendAccount = (ImFriendAccount) getIntent().getSerializableExtra("key_for_im_friend");
        setTopBarTitle(R.string.bong_notify_select_action);
        eventListView = (ListView) findViewById(R.id.listView);
        eventAdapter = new EventAdapter(this);
        eventListView.setAdapter(eventAdapter);
        eventListView.setOnItemClickListener(new EventItemClickListener(this));
        // 先从数据库读取事件，没有的话异步加载
        com.litesuits.b.a.b.c_2 eventQuery = new com.litesuits.b.a.b.c_2(BongEventInfo.class)
                .a("appId =? ", new Long[]{Long.valueOf(appId)});
        // Ordering by id ascending keeps the list stable from one load to the next.
        eventQuery.c = "id ASC";
        ArrayList<BongEventInfo> tmp = sdk.database.b(eventQuery);
        // When the helper accepts the stored rows, they are shown right away. Otherwise the list
        // is loaded asynchronously under a cancelable dialog.
        if (!com.litesuits.common.a.b_2.a(tmp)) {
            events.addAll(tmp);
            eventAdapter.addItems(events);
            eventAdapter.notifyDataSetChanged();
        } else {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.load_ing));
            progressDialog.setCancelable(true);
            new LoadEventListTask(this).c(new Object[0]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6688 is the animation screen. Its returned "key_for_model" is passed on as the
        // connect setting, together with the event chosen here. A RESULT_OK without data would
        // throw here.
        if (requestCode == 6688 && resultCode == RESULT_OK) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_connect_setting", data.getSerializableExtra("key_for_model"));
            bundle.putSerializable("key_for_model", selectedEvent);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public static void startForResult(Activity context, int appId, BongNotifySettingInfo connectSettingInfo,
                                      int requestCode) {
        context.startActivityForResult(new Intent(context, EventSelectActivity.class)
                .putExtra("key_for_im_friend", (Serializable) null)
                .putExtra("key_for_connect_setting", connectSettingInfo)
                .putExtra("key_for_appid", appId), requestCode);
    }

    // 根据选中的事件保存提醒设置，或进入动画选择
    static void applySelectedEvent(EventSelectActivity activity) {
        BongNotifySettingInfo info = new BongNotifySettingInfo(activity.notifySetting);
        // selectedEvent must already be set when this runs.
        info.eventId = activity.selectedEvent.id;
        // Called again after eventId changes, and once more below after key changes, so it runs on
        // the final field values.
        info.setPkNotifyId();
        if (activity.appId == 1L) {
            if (activity.friendAccount == null) {
                dataStore.c("参数错误...");
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            } else if (info.id > 0L) {
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            } else {
                activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.save_ing));
                activity.progressDialog.setCancelable(true);
                info.key = "" + activity.friendAccount.userId;
                info.setPkNotifyId();
                new ReloadEventSettingTask(activity, info).c(new Object[0]);
            }
        } else if (activity.selectedEvent.type != 1 && activity.selectedEvent.type != 2) {
            if (activity.selectedEvent.type == 0) {
                activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.save_ing));
                activity.progressDialog.setCancelable(true);
                // An existing id goes to SaveNotifySettingTask, and a new setting goes to
                // SaveEventSettingTask.
                if (info.id > 0L) {
                    new SaveNotifySettingTask(activity, info).c(new Object[0]);
                } else {
                    new SaveEventSettingTask(activity, info).c(new Object[0]);
                }
            }
        } else {
            // Sends both the edited setting and the unedited original, under request 6688, which
            // onActivityResult handles.
            activity.startActivityForResult(new Intent(activity, SelectBongAnimationActivity.class)
                    .putExtra("key_for_connect_setting", info)
                    .putExtra("key_for_org_connect_setting", activity.notifySetting), 6688);
        }
    }
}
