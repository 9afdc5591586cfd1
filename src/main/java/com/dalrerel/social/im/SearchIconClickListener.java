/*
 * Starts a friend search from the typed text. It extracts a phone number and answers a search for
 * the user's own login name with a joke dialog. Otherwise it runs FriendSelectFindUserTask.
 */
package com.dalrerel.social.im;

import android.view.View;

import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

final class SearchIconClickListener implements View.OnClickListener {

    final FriendSelectFragment fragment;

    SearchIconClickListener(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String userName = this.fragment.searchEdit.getText().toString();
        String checked = UserCenter.extractPhoneNumber(userName);
        // A null extraction means the text holds no usable phone number, which is shown as a
        // user-not-found dialog.
        if (checked != null) {
            if (checked
                    .equals(BongSdk.getInstance()
                            .user
                            .getLoginName())) {
                this.fragment.showDialog(userName, "没准给哥点小费，就能查到自己了，嘘，不要告诉别人");
            } else {
                // The task gets the extracted number for the lookup and the raw text for dialog
                // titles.
                new FriendSelectFindUserTask(this.fragment, checked, userName).c(new Object[0]);
            }
        } else {
            this.fragment.showDialog(userName, "该用户不存在");
        }
    }
}
