// Stand-in for the Easemob IM SDK 2.x (not served as a jar): told when another user puts the
// logged-in account into a group they create.
package com.easemob.chat;

public interface GroupChangeListener {
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);
}
