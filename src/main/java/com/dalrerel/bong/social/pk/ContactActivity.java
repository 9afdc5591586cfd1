/*
 * Shows phone contacts in a ListView filled by LoadContactsTask, started once from onCreate, with
 * row clicks handled by ContactClickListener. The adapter, contacts list, empty view and progress
 * dialog are package-private, so the task and listener classes in this package can reach them.
 */
package com.dalrerel.bong.social.pk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.util.LayoutAnimations;
import com.dalrerel.bong.model.FriendContact;

import java.util.ArrayList;

public class ContactActivity extends BaseActivity{
    static final String TAG = ContactActivity.class.getSimpleName();
    ContactAdapter adapter;
    private ListView listView;
    View emptyView;
    ProgressDialog progressDialog;

    ArrayList<FriendContact> contacts = new ArrayList<>();
    int selectedIndex = 0;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_friends_list);
        listView = (ListView) findViewById(IdRes.listView);
        getRightText().setVisibility(View.GONE);
        getRightIcon().setVisibility(View.INVISIBLE);
        getTitleView().setText("通讯录");
        adapter = new ContactAdapter(this);
        listView.setAdapter(adapter);
        // Inflated against the parent for layout params but not attached, then added by hand:
        // setEmptyView only toggles visibility and needs the view already in the hierarchy.
        ViewGroup parent = (ViewGroup) listView.getParent();
        emptyView = getLayoutInflater().inflate(LayoutIds.contact_empty_view, parent, false);
        parent.addView(emptyView);
        listView.setEmptyView(emptyView);
        // setEmptyView shows the placeholder at once for the still-empty adapter; hiding it here
        // avoids a flash before loading, and the ListView toggles it again when data changes.
        emptyView.setVisibility(View.GONE);
        listView.setLayoutAnimation(LayoutAnimations.createLayoutAnimation(300,0.35f));
        listView.setOnItemClickListener(new ContactClickListener(this));
        loadContacts();
    }

    private void loadContacts() {
        new LoadContactsTask(this).execute();
    }
}
