/*
 * Edits how messages from one IM friend are shown on the band. onCreate takes the friend from a
 * HiFriend extra or else from a plain account extra, fills the header and footer with both users'
 * names and avatars, attaches a MessageAdapter and starts NotifyLoadTask behind a progress dialog.
 * startEventSelect opens EventSelectActivity with request code 5693 for one adapter item, and
 * onActivityResult writes the chosen event back into that item. The top bar's save action goes to
 * NotifySaveClickListener, and back always returns RESULT_OK.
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
import com.dalrerel.sdk.model.HiFriend;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.views.BaseSupportBlackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByHiNotifySettingActivity extends BaseSupportBlackActivity {
	private static final String TAG = ByHiNotifySettingActivity.class
			.getSimpleName();

	private ListView listView;
	private View headerView2;
	private View footerView;
	private View addNotifyView;
	private View addContainer;
	private View addLeft;
	private View addRight;
	private TextView triggerNameView;
	private ImageView mobileIconView;
	private TextView eventNameView;
	private ImageView bongIconView;

	ImFriendAccount friendAccount;

    private HiFriend hiFriend;

    MessageAdapter adapter;

	BongTriggerInfo trigger;
	BongEventInfo bongEvent;
    private Button editButton;

    public ArrayList<BongNotifySettingInfo> notifySettings = new ArrayList<BongNotifySettingInfo>();

    public ArrayList<BongTriggerInfo> triggers = new ArrayList<BongTriggerInfo>();
    public Map<Long, BongTriggerInfo> triggerMap = new HashMap<Long, BongTriggerInfo>();
    public ArrayList<BongEventInfo> events = new ArrayList<BongEventInfo>();
    public Map<Long, BongEventInfo> eventMap = new HashMap<Long, BongEventInfo>();
    public Map<Long, List<BongEventInfo>> eventListMap = new HashMap<Long, List<BongEventInfo>>();
	/**
	 * Sent to the event picker as "key_for_appid".
	 */
	int appId = 13;

	// Position of the notify item whose event is being picked.
	private int eventSelectPosition = -1;

	// Opens the event picker for the notify item at the given position.
	static void startEventSelect(ByHiNotifySettingActivity activity, int position) {
		// The setting sent to the picker copies appId, triggerId and content1 from the item and
		// uses the friend's userId as a string key, so userId 42 gives "42".
		BongNotifySettingInfo settingInfo = new BongNotifySettingInfo();
		NotifyTriggerAndEventInfo item = activity.adapter.getNotifyInfo(position);
		settingInfo.appId = item.appId;
		settingInfo.triggerId = item.triggerId;
		settingInfo.content1 = item.content1;
		settingInfo.key = "" + activity.friendAccount.userId;
		// Kept so that onActivityResult can still find the item when the result carries no
		// "key_for_position".
		activity.eventSelectPosition = position;
		activity.startActivityForResult(new Intent(activity, EventSelectActivity.class)
				.putExtra("key_for_im_friend", activity.friendAccount).putExtra("key_for_position", position)
				.putExtra("key_for_connect_setting", settingInfo).putExtra("key_for_appid", activity.appId), 5693);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hi_friend_setting);

        // A HiFriend extra takes priority: if it is present but its imAccount is null,
        // friendAccount stays null and the "key_for_im_friend" extra is not read.
        hiFriend = (HiFriend) getIntent().getSerializableExtra("key_act_for_hi_friend");
		if (hiFriend != null) {
			friendAccount = hiFriend.imAccount;
		} else {
			friendAccount = (ImFriendAccount) getIntent()
					.getSerializableExtra("key_for_im_friend");
		}
		// Everything below reads friendAccount, so without one the screen shows an error and
		// finishes, and the return ends onCreate here.
		if (friendAccount == null) {
			dataStore.show("参数错误...");
			finish();
			return;
        }

		trigger = sdk.getTriggerById(108L);
        bongEvent = sdk.getEventById(13L);

		setTopBarTitle(friendAccount.name);

		rightTextView.setText("确定");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(new NotifySaveClickListener(this));

		listView = (ListView) findViewById(R.id.listView);

		ImageView avatarFrom = (ImageView) findViewById(R.id.iv_avatar_from);
		ImageView avatarTo = (ImageView) findViewById(R.id.iv_avatar_to);
		TextView fromTextView = (TextView) findViewById(R.id.tv_name_from);
		TextView toTextView = (TextView) findViewById(R.id.tv_name_to);

		fromTextView.setText(sdk.user.getName());
		toTextView.setText(friendAccount.name);

		// Each avatar loads from the URL that BongSdk builds from that user's id.
		UserCenter.loadAvatar(avatarFrom, sdk.user.getId(),
				BongSdk.getInstance().getAvatarUrl(sdk.user.getId()), true);
		UserCenter.loadAvatar(avatarTo, friendAccount.userId,
				BongSdk.getInstance().getAvatarUrl(friendAccount.userId), true);

		LayoutInflater inflater = LayoutInflater.from(this);

		// With attachToRoot false, the views get layout params for listView; they are added as
		// header and footer below.
		headerView2 = inflater.inflate(R.layout.notify_setting_header,
				listView, false);
		footerView = inflater.inflate(R.layout.notify_setting_footer, listView,
				false);
		// Header and footer are added before setAdapter, because older Android versions throw if
		// addHeaderView is called after an adapter is set.
		listView.addHeaderView(headerView2);
		listView.addFooterView(footerView);
        editButton = (Button) headerView2.findViewById(R.id.btn_edit);

		TextView textView1 = (TextView) headerView2
				.findViewById(R.id.mtv_tips_1);
		textView1.setText("TA ");
		textView1.setVisibility(View.VISIBLE);
		TextView textView2 = (TextView) headerView2
				.findViewById(R.id.mtv_tips_2);
		textView2.setText(R.string.bong_by_hi_friend_how_to_show);

		addNotifyView = footerView.findViewById(R.id.mtv_add_notify);
		addContainer = footerView.findViewById(R.id.mAdd_notify_container);
		addLeft = footerView.findViewById(R.id.add_item_left);
		addRight = footerView.findViewById(R.id.add_item_right);

		triggerNameView = (TextView) footerView
				.findViewById(R.id.tv_trigger_name);
		mobileIconView = (ImageView) footerView
				.findViewById(R.id.iv_mobile_notify_icon);
		eventNameView = (TextView) footerView.findViewById(R.id.tv_event_name);
		bongIconView = (ImageView) footerView
				.findViewById(R.id.iv_bong_notify_icon);

		adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);

		// Item events from the adapter go to NotifyAdapterListener.
		adapter.listener = new NotifyAdapterListener(this);

		// progressDialog is inherited, and it is cancelable so back can close it while
		// NotifyLoadTask runs.
		progressDialog = ProgressDialog.show(this,
				null, getString(R.string.load_ing));
		progressDialog.setCancelable(true);

		new NotifyLoadTask(this).executeTask(new Object[0]);
	}

	@Override
	public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5693 && resultCode == RESULT_OK ) {

            BongEventInfo event = (BongEventInfo) data.getSerializableExtra("key_for_model");
            BongNotifySettingInfo notifySettingInfo = (BongNotifySettingInfo) data.getSerializableExtra("key_for_connect_setting");

            // Falls back to the position that startEventSelect saved: after
            // startEventSelect(activity, 2), a result without the extra updates item 2.
            int position = data.getIntExtra("key_for_position", eventSelectPosition);
            // The bounds test drops -1, which means no pick was started, and any position outside
            // adapter.notifyItems.
            if (event != null && notifySettingInfo!= null
                    && position >= 0 && position < adapter.notifyItems.size()) {
                // The result applies to the notify item at the position sent as
                // "key_for_position".
                NotifyTriggerAndEventInfo notifyTriggerAndEventInfo = adapter.notifyItems.get(position);
                notifySettingInfo.triggerId = notifyTriggerAndEventInfo.triggerId;
                notifySettingInfo.appId = notifyTriggerAndEventInfo.appId;


                // The item takes the event's name, id and icon URL plus the content1 that the
                // picker returned; the change is made only on the adapter's item, and
                // notifyDataSetChanged redraws it.
                notifyTriggerAndEventInfo.eventName = event.name;
                notifyTriggerAndEventInfo.eventId = event.id;
                notifyTriggerAndEventInfo.content1 = notifySettingInfo.content1;
                notifyTriggerAndEventInfo.eventIconUrl = event.iconUrl;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
