/*
 * Runs a friend search when the search icon is tapped. The typed text is reduced to a phone number
 * by UserCenter.extractPhoneNumber, and any other number starts FriendListFindUserTask. Text
 * giving no number, or the logged-in user's own login name, only shows a message dialog titled
 * with the raw search text.
 */
package com.dalrerel.social.im;

import android.view.View;

import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

final class FriendListSearchClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    FriendListSearchClickListener(FriendListFragment fragmentl) {
        fragment = fragmentl;
    }

    @Override
    public void onClick(View v) {
        String searchText = fragment.searchEdit.getText().toString();
        String loginName = UserCenter.extractPhoneNumber(searchText);
        if (loginName != null) {
            // A match with the current user's login name ends the search here, so users cannot
            // look themselves up.
            if (loginName.equals(BongSdk.getInstance().user.getLoginName())) {
                fragment.showMessageDialog(searchText, "没准给哥点小费，就能查到自己了，嘘，不要告诉别人");
            }
            else {
                new FriendListFindUserTask(fragment, loginName, searchText).c(new Object[0]);

            }
        } else {
            fragment.showMessageDialog(searchText, "该用户不存在");
        }
    }
}
