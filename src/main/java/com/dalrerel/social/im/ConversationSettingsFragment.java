/*
 * Settings screen for the chat library. After inflating its layout, onActivityCreated binds four
 * switch rows, their open/close icon pairs, two hint texts, the logout button and two link rows,
 * then shows each switch's state from the chat manager's options. A switch keeps its state only in
 * which icon of its pair is visible. onClick reads that state, flips the icons, and writes the new
 * value both to the shared options object and to ChatSettings. The logout button runs logout,
 * which shows a dialog and hands it to LogoutCallback, and the two link rows open other
 * activities.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.dalrerel.bong.R;
import com.dalrerel.social.im.helper.chat.ChatSettings;

public final class ConversationSettingsFragment extends Fragment implements View.OnClickListener {

	private Button logoutButton;

	/**
	 * Fetched once in onActivityCreated; each switch changes it and pushes it back with
	 * setChatOptions, so onClick depends on that setup having run.
	 */
	private EMChatOptions chatOptions;
	private RelativeLayout notificationSwitch;
	private RelativeLayout soundSwitch;
	private RelativeLayout vibrateSwitch;

	/**
	 * Shown and hidden together with the sound and vibrate rows when notifications are toggled.
	 */
	private TextView notificationHint1;
	private TextView notificationHint2;
	private RelativeLayout speakerSwitch;

	/**
	 * Each open/close pair is the switch state: after setup or any click exactly one of the two is
	 * visible, and onClick treats a visible open icon as on.
	 */
	private ImageView openNotificationIcon;
	private ImageView closeNotificationIcon;
	private ImageView openSoundIcon;
	private ImageView closeSoundIcon;
	private ImageView openVibrateIcon;
	private ImageView closeVibrateIcon;
	private ImageView openSpeakerIcon;
	private ImageView closeSpeakerIcon;

	private LinearLayout blackListLayout;
	private LinearLayout diagnoseLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conversation_settings, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup runs only when there is no saved state or its "isConflict" flag is false. With the
		// flag true, no view is bound, no listener is set and chatOptions stays null, so the rows
		// never reach onClick.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
			notificationSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_notification);
			soundSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_sound);
			vibrateSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_vibrate);
			speakerSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_speaker);

			openNotificationIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_notification);
			closeNotificationIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_notification);
			openSoundIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_sound);
			closeSoundIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_sound);
			openVibrateIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_vibrate);
			closeVibrateIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_vibrate);
			openSpeakerIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_speaker);
			closeSpeakerIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_speaker);
			logoutButton = (Button) getView().findViewById(R.id.btn_logout);
			// A current user name that is not null or empty is added after the logout label in
			// parentheses, e.g. label(user1).
			String username = EMChatManager.getInstance().getCurrentUser();
			if (!TextUtils.isEmpty(username)) {
				logoutButton.setText(getString(R.string.button_logout) + "(" + username + ")");
			}

			notificationHint1 = (TextView) getView().findViewById(R.id.textview1);
			notificationHint2 = (TextView) getView().findViewById(R.id.textview2);
			blackListLayout = (LinearLayout) getView().findViewById(R.id.ll_black_list);
			diagnoseLayout = (LinearLayout) getView().findViewById(R.id.ll_diagnose);

			// 黑名单列表
			blackListLayout.setOnClickListener(this);
			// 初始化开关
			notificationSwitch.setOnClickListener(this);

			// All seven clickable views share this fragment as their listener, and onClick tells
			// them apart by view id.
			soundSwitch.setOnClickListener(this);
			vibrateSwitch.setOnClickListener(this);
			speakerSwitch.setOnClickListener(this);
			logoutButton.setOnClickListener(this);
			diagnoseLayout.setOnClickListener(this);

			// The options are read after the views are bound. Each of the four blocks below then
			// mirrors one option in its icon pair, with the open icon visible when the option is
			// true.
			chatOptions = EMChatManager.getInstance().getChatOptions();
			if (chatOptions.getNotificationEnable()) {
				openNotificationIcon.setVisibility(View.VISIBLE);
				closeNotificationIcon.setVisibility(View.INVISIBLE);
			} else {
				openNotificationIcon.setVisibility(View.INVISIBLE);
				closeNotificationIcon.setVisibility(View.VISIBLE);
			}
			if (chatOptions.getNoticedBySound()) {
				openSoundIcon.setVisibility(View.VISIBLE);
				closeSoundIcon.setVisibility(View.INVISIBLE);
			} else {
				openSoundIcon.setVisibility(View.INVISIBLE);
				closeSoundIcon.setVisibility(View.VISIBLE);
			}
			if (chatOptions.getNoticedByVibrate()) {
				openVibrateIcon.setVisibility(View.VISIBLE);
				closeVibrateIcon.setVisibility(View.INVISIBLE);
			} else {
				openVibrateIcon.setVisibility(View.INVISIBLE);
				closeVibrateIcon.setVisibility(View.VISIBLE);
			}
			if (chatOptions.getUseSpeaker()) {
				openSpeakerIcon.setVisibility(View.VISIBLE);
				closeSpeakerIcon.setVisibility(View.INVISIBLE);
			} else {
				openSpeakerIcon.setVisibility(View.INVISIBLE);
				closeSpeakerIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// An id that matches none of the six cases is ignored.
		int id = v.getId();
		if (id == R.id.rl_switch_notification) {
			// Turning notifications off also hides the sound and vibrate rows and both hints with
			// GONE, so they take no space. Turning them on shows all four again.
			if (openNotificationIcon.getVisibility() == View.VISIBLE) {
				openNotificationIcon.setVisibility(View.INVISIBLE);
				closeNotificationIcon.setVisibility(View.VISIBLE);
				soundSwitch.setVisibility(View.GONE);
				vibrateSwitch.setVisibility(View.GONE);
				notificationHint1.setVisibility(View.GONE);
				notificationHint2.setVisibility(View.GONE);

				// Every branch uses this order: change the shared options object, push it to the
				// chat manager, then mirror the value into ChatSettings.
				chatOptions.setNotificationEnable(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setNotificationEnabled(false);
			} else {
				openNotificationIcon.setVisibility(View.VISIBLE);
				closeNotificationIcon.setVisibility(View.INVISIBLE);
				soundSwitch.setVisibility(View.VISIBLE);
				vibrateSwitch.setVisibility(View.VISIBLE);
				notificationHint1.setVisibility(View.VISIBLE);
				notificationHint2.setVisibility(View.VISIBLE);

				chatOptions.setNotificationEnable(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setNotificationEnabled(true);
			}

		} else if (id == R.id.rl_switch_sound) {
			// Sound, vibrate and speaker follow the same pattern: icon visibility is the current
			// state, and it is flipped before the option is saved. For the speaker, ChatSettings
			// gets disableSpeaker or enableSpeaker in place of a boolean setter.
			if (openSoundIcon.getVisibility() == View.VISIBLE) {
				openSoundIcon.setVisibility(View.INVISIBLE);
				closeSoundIcon.setVisibility(View.VISIBLE);

				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setSoundEnabled(false);
			} else {
				openSoundIcon.setVisibility(View.VISIBLE);
				closeSoundIcon.setVisibility(View.INVISIBLE);

				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setSoundEnabled(true);
			}
		} else if (id == R.id.rl_switch_vibrate) {
			if (openVibrateIcon.getVisibility() == View.VISIBLE) {
				openVibrateIcon.setVisibility(View.INVISIBLE);
				closeVibrateIcon.setVisibility(View.VISIBLE);

				chatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setVibrateEnabled(false);
			} else {
				openVibrateIcon.setVisibility(View.VISIBLE);
				closeVibrateIcon.setVisibility(View.INVISIBLE);

				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().setVibrateEnabled(true);
			}
		} else if (id == R.id.rl_switch_speaker) {
			if (openSpeakerIcon.getVisibility() == View.VISIBLE) {
				openSpeakerIcon.setVisibility(View.INVISIBLE);
				closeSpeakerIcon.setVisibility(View.VISIBLE);

				chatOptions.setUseSpeaker(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().disableSpeaker();
			} else {
				openSpeakerIcon.setVisibility(View.VISIBLE);
				closeSpeakerIcon.setVisibility(View.INVISIBLE);

				chatOptions.setUseSpeaker(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatSettings.getInstance().getSettings().enableSpeaker();
			}
		} else if (id == R.id.btn_logout) {
			logout();
		} else if (id == R.id.ll_black_list) {
			startActivity(new Intent(getActivity(), BlacklistActivity.class));
		} else if (id == R.id.ll_diagnose) {
			// 环信诊断
			startActivity(new Intent(getActivity(), DiagnoseActivity.class));
		}
	}

	/**
	 * 退出登录
	 *
	 */
	final void logout() {
		// The dialog cannot be closed by a touch outside it. It is handed to LogoutCallback, whose
		// success path dismisses it and then finishes the host activity.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		String st = "正在退出登陆..";
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		ImContactManager.getInstance().logout(new LogoutCallback(this, pd));
	}
}
