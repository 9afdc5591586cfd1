/*
 * Reacts to a connection error code. -1014 opens the activity's conflict dialog. Any other code
 * shows the session banner, with a message that depends on whether a network is available.
 */
package com.dalrerel.social.im;

import android.view.View;

import com.easemob.util.NetUtils;

final class NetworkErrorRunnable implements Runnable {

    final ImSessionActivity.ConnectionHandler holder;
    final int errorCode;

    NetworkErrorRunnable(ImSessionActivity.ConnectionHandler holder, int code) {
        this.holder = holder;
        errorCode = code;
    }

    public void run() {
        if (errorCode == -1014)
            holder.activity.showConflictDialog();
        else if (holder.activity.sessionFragment != null && holder.activity.sessionFragment.banner != null) {
            holder.activity.sessionFragment.banner.setVisibility(View.VISIBLE);
            // With a network, the text says the chat server cannot be reached; without one, it
            // asks the user to check network settings.
            if (NetUtils.hasNetwork(holder.activity))
                holder.activity.sessionFragment.bannerText.setText("连接不到聊天服务器(尝试重新打开客户端)");
            else{
                holder.activity.sessionFragment.bannerText.setText("当前网络不可用，请检查网络设置");
            }
        }
    }
}
