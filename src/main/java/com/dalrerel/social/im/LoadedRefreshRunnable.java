package com.dalrerel.social.im;

/**
 * Posted to the UI thread once the callback has refilled the shared list.
 */
final class LoadedRefreshRunnable implements Runnable {
	final LoadConversationsCallback owner;

	LoadedRefreshRunnable(LoadConversationsCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
