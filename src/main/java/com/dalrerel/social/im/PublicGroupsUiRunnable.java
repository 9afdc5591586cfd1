/*
 * Runs on the UI thread with the fetched public groups. It builds the activity's GroupAdapter,
 * binds it and the item-click listener to the list, then finds the search field and clear button
 * and wires them. The adapter and clear button are assigned before the text watcher is attached,
 * because GroupSearchWatcher uses both.
 */
package com.dalrerel.social.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalrerel.social.AppResources;

import java.util.List;

final class PublicGroupsUiRunnable implements Runnable {
    final LoadPublicGroupsTask owner;
    final List groups;

    PublicGroupsUiRunnable(LoadPublicGroupsTask owner, List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        // A new adapter replaces any previous one, so the list shows only this fetch's groups.
        owner.activity.groupAdapter = owner.activity.new GroupAdapter(owner.activity, groups);
        owner.activity.listView.setAdapter(owner.activity.groupAdapter);
        owner.activity.listView.setOnItemClickListener(new PublicGroupItemClickListener(this));

        // 搜索
        owner.activity.queryEditText = (EditText) owner.activity.findViewById(AppResources.Id.query);
        owner.activity.clearSearchButton = (ImageButton) owner.activity.findViewById(AppResources.Id.search_clear);
        // Later text changes reach GroupSearchWatcher, which filters through the groupAdapter
        // assigned above.
        owner.activity.queryEditText.addTextChangedListener(new GroupSearchWatcher(this));

        owner.activity.clearSearchButton.setOnClickListener(new PublicGroupSearchClearListener(this));
    }
}
