/*
 * Receives the result of the chat manager's loadAllConversations, started by the fragment when no
 * conversations were found at creation. onSuccess keeps only conversations with messages, sorts
 * them newest first and posts a LoadedRefreshRunnable that refills the fragment's shared list.
 */
package com.dalrerel.social.im;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

final class LoadConversationsCallback implements EMCallBack {
	final ConversationHistoryFragment fragment;

	LoadConversationsCallback(ConversationHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<>();
		for (EMConversation conversation : conversations.values())
			if (conversation.getAllMessages().size() != 0)
				list.add(conversation);
		fragment.sortConversations(list);
		// The shared list is refilled on the UI thread, where the adapter reads it.
		fragment.getActivity().runOnUiThread(new LoadedRefreshRunnable(this, list));
	}

	/**
	 * Errors leave the fragment's list as it was.
	 */
	@Override
	public final void onError(final int code, final String message) {
	}

	@Override
	public final void onProgress(int progress, String status) {
	}
}
