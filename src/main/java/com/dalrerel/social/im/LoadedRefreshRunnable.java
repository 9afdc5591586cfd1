package com.dalrerel.social.im;

import com.easemob.chat.EMConversation;

import java.util.List;

/**
 * Posted to the UI thread by the callback: refills the shared list in place, so the adapter's
 * reference stays valid, and notifies the adapter.
 */
final class LoadedRefreshRunnable implements Runnable {
	final LoadConversationsCallback owner;
	final List<EMConversation> loaded;

	LoadedRefreshRunnable(LoadConversationsCallback owner, List<EMConversation> loaded) {
		this.owner = owner;
		this.loaded = loaded;
	}

	@Override
	public final void run() {
		owner.fragment.conversations.clear();
		owner.fragment.conversations.addAll(loaded);
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
