/*
 * Opens GroupSimpleDetailActivity for a tapped public group, passing the adapter's item at that
 * position under the "groupinfo" extra.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class PublicGroupItemClickListener implements AdapterView.OnItemClickListener {
    final PublicGroupsUiRunnable owner;

    PublicGroupItemClickListener(PublicGroupsUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // 启动群聊简单详情页面
        owner.owner.activity.startActivity(new Intent(owner.owner.activity, GroupSimpleDetailActivity.class).putExtra("groupinfo",
                (Serializable) owner.owner.activity.groupAdapter.getItem(position)));
    }
}
