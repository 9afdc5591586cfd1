/*
 * Chat login callback. On success it stores the login name and token in ImContactManager and saves
 * the fixed contact entries item_new_friends and item_groups. It then sets the chat nickname from
 * the SDK user's name and loads all conversations. Progress and error events do nothing.
 */
package com.dalrerel.bong;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.social.im.ImContactManager;

final class ImLoginCallback implements EMCallBack {
    final TabActivity activity;
    final String username;
    final String password;

    ImLoginCallback(TabActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSuccess() {
        ImContactManager.getInstance().setCurrentLoginName(username);
        ImContactManager.getInstance().setCurrentToken(password);
        ImContactManager.saveContact("item_new_friends", "申请与通知");
        ImContactManager.saveContact("item_groups", "群聊");
        EMChatManager.getInstance().updateCurrentUserNick(SdkHolder.sdk.user.getName());
        EMChatManager.getInstance().loadAllConversations();
    }

    @Override
    public final void onProgress(int progress, String status) {

    }

    @Override
    public final void onError(int code, String errMsg){
    }
}
