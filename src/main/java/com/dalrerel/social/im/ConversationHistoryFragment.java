/*
 * Shows the chat tab: a list of recent conversations under a header with shortcut buttons, a
 * contact-upload prompt and a new-friends grid. onActivityCreated loads and sorts conversations
 * through loadConversations and wires the header and list. It then either shows the upload prompt
 * or starts ContactLoadTask to fill recommendedContacts and otherContacts, which
 * RecommendContactAdapter shares. The conversations list is also held by ConversationListAdapter,
 * so refreshList, LoadConversationsCallback and its runnable refill it in place rather than
 * replacing it. Helper classes in this package use the package-private fields directly.
 */
package com.dalrerel.social.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.helper.AnimationFactory;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.im.adapter.ConversationListAdapter;
import com.dalrerel.social.im.db.ImApplyDao;
import com.dalrerel.social.social.friends.BongPksActivity;
import com.dalrerel.social.social.friends.ContactActivity;
import com.dalrerel.social.social.pk.chart.RecommendContactAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public final class ConversationHistoryFragment extends BaseFragment implements View.OnClickListener {
	/** 显示所有的会话记录 */
	private ListView listView;
	/** 最近联系人适配器 */
	ConversationListAdapter adapter;
	/** 会话列表 */
	List<EMConversation> conversations;
	/** 群聊列表 */
	List<EMGroup> groups;
	private View hiLayout;
	private View hiSplit;
	InputMethodManager inputMethodManager;
	RecommendContactAdapter recommendAdapter;
	public RelativeLayout banner;
	public TextView bannerText;
	private GridView recommendGrid;
	View recommendFriendLayout;
	View recommendFriendSplit;
	View newFriendsLayout;
	View newFriendsSplit;
	/**
	 * Filled by ContactLoadTask: the first three contacts go here and the rest to otherContacts;
	 * both lists are handed to RecommendContactAdapter by reference.
	 */
	ArrayList<Contact> recommendedContacts = new ArrayList<>();
	ArrayList<Contact> otherContacts = new ArrayList<>();
	private View headerView;
	private View headerContainer;
	/**
	 * Last value from onHiddenChanged; onResume skips the refresh while it is true.
	 */
	private boolean hidden;

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(AppResources.Layout.fragment_conversation_history, container, false);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When restored after an isConflict save, setup stops here and every field assigned below
		// stays null; refreshList and onResume check for that.
		if ((savedInstanceState != null) && savedInstanceState.getBoolean("isConflict", false))
			return;
		
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		banner = (RelativeLayout) getView().findViewById(AppResources.Id.rl_error_item);
		bannerText = (TextView) banner.findViewById(AppResources.Id.tv_connect_errormsg);

		conversations = loadConversations();
		listView = (ListView) getView().findViewById(AppResources.Id.list);
		adapter = new ConversationListAdapter(getActivity(), conversations);
		// The header is inflated against the list only for layout params and added later with
		// addHeaderView, so it takes list position 0 and shifts every conversation by one.
		headerView = LayoutInflater.from(getActivity()).inflate(AppResources.Layout.im_session_header, listView, false);
		headerContainer = headerView.findViewById(AppResources.Id.listView_header_container);

		headerView.findViewById(AppResources.Id.click_pk).setOnClickListener(this);
		headerView.findViewById(AppResources.Id.click_sleep).setOnClickListener(this);
		headerView.findViewById(AppResources.Id.click_sport).setOnClickListener(this);
		hiLayout = headerView.findViewById(AppResources.Id.click_hi);
		hiSplit = headerView.findViewById(AppResources.Id.click_hi_split);
		hiLayout.setOnClickListener(this);
		// accounts is read just below for the PK description text, so it is reloaded first when
		// still null.
		BongSdk bongSdk = BongSdk.getInstance();
		// 账号列表尚未加载时先加载
		if (bongSdk.accounts == null)
			bongSdk.reloadFriendAccounts();
		((TextView) headerView.findViewById(AppResources.Id.pk_des)).setText(getString(AppResources.String.im_pk_des, bongSdk.accounts.size()));

		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		groups = EMGroupManager.getInstance().getAllGroups();
		// 注册上下文菜单
		listView.setOnItemClickListener(new ConversationItemClickListener(this));
		registerForContextMenu(listView);
		listView.setOnTouchListener(new ConversationHideKeyboardTouchListener(this));
		ImUserCache imHelper = ImContactManager.cache;
		// A full asynchronous load is started only with stored credentials and no conversations
		// found; LoadConversationsCallback refills the list when it finishes.
		boolean action = imHelper.model.getUserName() != null && imHelper.model.getPassword() != null;
		if (action && conversations.size() == 0)
			EMChatManager.getInstance().loadAllConversations(new LoadConversationsCallback(this));

		// The hi shortcut shows when isBindBong is false or isBongXOrXX is true, and is hidden
		// otherwise.
		if (!sdk.user.isBindBong() || sdk.user.isBongXOrXX()) {
			hiLayout.setVisibility(View.VISIBLE);
			hiSplit.setVisibility(View.VISIBLE);
		} else {
			hiLayout.setVisibility(View.GONE);
			hiSplit.setVisibility(View.GONE);
		}

		recommendFriendLayout = headerView.findViewById(AppResources.Id.rl_recommendation_friend);
		recommendFriendSplit = headerView.findViewById(AppResources.Id.rl_recommendation_friend_split);
		newFriendsLayout = headerView.findViewById(AppResources.Id.rl_new_friends);
		newFriendsSplit = headerView.findViewById(AppResources.Id.rl_new_friends_split);

		recommendGrid = (GridView) headerView.findViewById(AppResources.Id.gridView);
		headerView.findViewById(AppResources.Id.iv_recommend_close).setOnClickListener(this);
		headerView.findViewById(AppResources.Id.btn_find_friends).setOnClickListener(this);
		headerView.findViewById(AppResources.Id.iv_new_friends_close).setOnClickListener(this);


		// The upload prompt shows only while contacts are not uploaded and either it was never
		// closed or no phone contacts are held; for example, closed with 50 phone contacts and no
		// upload falls to the else branch.
		if (!sdk.memData.hasUploadContact
				&& (!sdk.memData.hasRecommendationCloseClicked || sdk.phoneContacts.size() <= 0)) {
			//还没上传手机通讯录
			recommendFriendLayout.setVisibility(View.VISIBLE);
			recommendFriendSplit.setVisibility(View.VISIBLE);
			newFriendsLayout.setVisibility(View.GONE);
			newFriendsSplit.setVisibility(View.GONE);
		} else {
			// All panels start hidden here, and ContactLoadTask's result handler decides whether
			// the new-friends panel appears.
			BongSdk.prepareContacts();
			recommendFriendLayout.setVisibility(View.GONE);
			recommendFriendSplit.setVisibility(View.GONE);
			newFriendsLayout.setVisibility(View.GONE);
			newFriendsSplit.setVisibility(View.GONE);

			// 获得可能的朋友
			new ContactLoadTask(this).c(new Object[0]);
		}

		// PkCloseListener hides the panels once the adapter reports its list as empty.
		recommendAdapter = new RecommendContactAdapter(getActivity(), recommendedContacts, otherContacts,
				new PkCloseListener(this));
		recommendGrid.setAdapter(recommendAdapter);
		recommendGrid.setLayoutAnimation(AnimationFactory.createLayoutAnimation());
	}

	/**
	 * 长按删除item
	 * */
	@Override
	public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Position 0 is the header row, which gets no delete menu.
		int position = ((AdapterContextMenuInfo) menuInfo).position;
		if (position <= 0)
			return;

		getActivity().getMenuInflater().inflate(AppResources.Menu.delete_message, menu);
	}

	@Override
	public final boolean onContextItemSelected(final MenuItem item) {
		if (item.getItemId() == AppResources.Id.delete_message) {
			// Subtracting one maps the list position past the header to the adapter index, so list
			// position 3 is conversation 2; an out-of-range index does nothing but the item still
			// counts as handled.
			int position = ((AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
			if (position >= 0 && position < adapter.getCount()) {
				EMConversation tobeDeleteCons = adapter.getItem(position);
				// 删除此会话
				EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());
				ImApplyDao applyDao = new ImApplyDao(getActivity());
				applyDao.delete(tobeDeleteCons.getUserName());
				adapter.remove(tobeDeleteCons);
				adapter.notifyDataSetChanged();

				// 重新同步适配器的数据副本
				adapter.conversationList = conversations;
				// The adapter is first pointed back at the fragment's list, then its copy list is
				// rebuilt from it, so both hold the same conversations after the removal.
				adapter.copyConversationList.clear();
				adapter.copyConversationList.addAll(adapter.conversationList);
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	/** 刷新会话分页 */
	public final void refreshList() {
		// Null only when onActivityCreated returned early, in which case there is nothing to
		// refresh.
		if (conversations == null)
			return;
		List<EMConversation> loadConversations = loadConversations();
		// Refilled in place because the adapter holds this same list; the change notification is
		// posted to the UI thread.
		conversations.clear();
		conversations.addAll(loadConversations);

		getActivity().runOnUiThread(new RefreshRunnable(this));
	}

	/**
	 * 获取所有会话
	 */
	private List<EMConversation> loadConversations() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		List<EMConversation> sortList = new ArrayList<>();
		List<EMConversation> otherList = new ArrayList<>();
		for (EMConversation conversation : conversations.values())
			if (conversation.getAllMessages().size() != 0) {
				String userName = conversation.getUserName();
				if (sdk.getFriendByName(userName) != null || conversation.isGroup())
					sortList.add(conversation);
				else
					otherList.add(conversation);
			}
		for (EMConversation conversation : otherList) {
			try {
				// A missing attribute defaults to "-1", giving -1 for both, so such a conversation
				// is deleted; a value that fails to parse throws, is printed, and leaves the
				// conversation in the chat manager but out of the list.
				int category = Integer.valueOf(conversation.getLastMessage().getStringAttribute(
						"category",
						"-1"));
				int type = Integer.valueOf(conversation.getLastMessage().getStringAttribute("type",
						"-1"));
				if (category == 10 && type == 3) {//加好友消息特殊处理
					BongSdk.getInstance().startBackgroundTask();
				} else {
					// Non-friend conversations that are not friend requests are deleted from the
					// chat manager, not just left out of the list.
					EMChatManager.getInstance().deleteConversation(conversation.getUserName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 排序
		sortConversations(sortList);
		return sortList;
	}

	/**
	 * 根据最后一条消息的时间排序
	 */
	public final void sortConversations(List<EMConversation> conversationList) {
		Collections.sort(conversationList, new ConversationTimeComparator(this));
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshing only when shown keeps the list current each time the tab becomes visible
		// again.
		this.hidden = hidden;
		if (!hidden)
			refreshList();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Once the user has tapped find-friends and contacts are uploaded, the upload prompt is
		// hidden on return; the null check covers the early return in onActivityCreated.
		if (sdk.memData.hasRecommendationClicked && sdk.memData.hasUploadContact && recommendFriendLayout != null) {
			recommendFriendLayout.setVisibility(View.GONE);
			recommendFriendSplit.setVisibility(View.GONE);
		}
		if (!hidden)
			refreshList();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == AppResources.Id.click_pk) {
			startActivity(new Intent(getActivity(), BongPksActivity.class));
		} else if (v.getId() == AppResources.Id.click_sleep) {
			HashMap<String, String> map = new HashMap<>();
			map.put("Android", sdk.sessionKey);
			com.umeng.a.f.a(getActivity(), "together_sleep_square_count_android", map, 1);
			startActivity(new Intent(getActivity(), ImTogetherSleepFriendActivity.class).putExtra(
							"key_send_sleep_together", true)
							.putExtra("key_send_sport_together", false));
		} else if (v.getId() == AppResources.Id.click_sport) {
			HashMap<String, String> map = new HashMap<>();
			map.put("Android", sdk.sessionKey);
			com.umeng.a.f.a(getActivity(), "together_sport_square_count_android", map, 1);
			startActivity(new Intent(getActivity(), ImSelectFriendActivity.class)
					.putExtra("key_send_sleep_together", false)
					.putExtra("key_send_sport_together", true));
		} else if (v.getId() == AppResources.Id.click_hi) {
			clickHi();
		} else if (v.getId() == AppResources.Id.iv_recommend_close) {
			// The close flag is saved through saveMemData, so later runs of the check in
			// onActivityCreated see it while phone contacts exist.
			sdk.memData.hasRecommendationCloseClicked = true;
			sdk.saveMemData(sdk.memData);
			//analysis
			HashMap<String, String> map = new HashMap<>();
			map.put("Android", sdk.sessionKey);
			com.umeng.a.f.a(getActivity(), "recommendation_close_count_android", map, 1);
			recommendFriendLayout.setVisibility(View.GONE);
			recommendFriendSplit.setVisibility(View.GONE);
			newFriendsLayout.setVisibility(View.GONE);
			newFriendsSplit.setVisibility(View.GONE);
		} else if (v.getId() == AppResources.Id.iv_new_friends_close) {// 关闭新朋友
			//analysis
			HashMap<String, String> map = new HashMap<>();
			map.put("Android", sdk.sessionKey);
			com.umeng.a.f.a(getActivity(), "recommendation_friend_close_count_android", map, 1);
			// Closing new friends only hides the panels; no flag is stored, so the next
			// onActivityCreated may show them again.
			recommendFriendLayout.setVisibility(View.GONE);
			recommendFriendSplit.setVisibility(View.GONE);
			newFriendsLayout.setVisibility(View.GONE);
			newFriendsSplit.setVisibility(View.GONE);
		} else if (v.getId() == AppResources.Id.btn_find_friends) {
			// This flag, together with hasUploadContact, makes onResume hide the upload prompt
			// when the user comes back.
			sdk.memData.hasRecommendationClicked = true;
			sdk.saveMemData(sdk.memData);
			//analysis
			HashMap<String, String> map = new HashMap<>();
			map.put("Android", sdk.sessionKey);
			com.umeng.a.f.a(getActivity(), "recommendation_use_count_android", map, 1);
			startActivity(new Intent(getActivity(), ContactActivity.class));
		}
	}

	public final void clickHi() {
		// Activities are started by class name string; hasKnowBongHiClicked picks the settings
		// page over the about page.
		if (sdk.memData.hasKnowBongHiClicked) {
			startActivity(new Intent().setClassName(getActivity(), "com.dalrerel.bong.settings.HiForBongXXActivity"));
		} else {
			startActivity(new Intent().setClassName(getActivity(), "com.dalrerel.bong.settings.AboutHiActivity"));
		}
	}
}
