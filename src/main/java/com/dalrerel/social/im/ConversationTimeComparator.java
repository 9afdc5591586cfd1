/*
 * Orders conversations newest first by the time of their last message, for sortConversations.
 */
package com.dalrerel.social.im;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator<Object> {
	ConversationTimeComparator(ConversationHistoryFragment conversationHistoryFragment) {
		fragment = conversationHistoryFragment;
	}

	final ConversationHistoryFragment fragment;

	@Override
	public final int compare(Object lhs, Object rhs) {
		EMConversation con1 = (EMConversation) lhs;
		EMMessage con2LastMessage = ((EMConversation) rhs).getLastMessage();
		EMMessage con1LastMessage = con1.getLastMessage();
		// For last-message times 100 and 200, compare(100, 200) returns 1, so the 200 conversation
		// sorts first; equal times return 0.
		return con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime() ? 0 : con2LastMessage.getMsgTime() > con1LastMessage
				.getMsgTime() ? 1 : -1;
	}
}
