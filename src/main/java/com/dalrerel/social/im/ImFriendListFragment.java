/*
 * Keeps friends as the one list the adapter is built over, so showFriends refills that list in
 * place and only needs notifyDataSetChanged. The first fill comes from the local database.
 * reloadFriends fetches from the server, replaces the stored table and refills the list. A tap
 * runs SaveTask: it points connectSetting at the friend, sends it with updateHiInfo, then stores
 * it and closes the host with RESULT_OK. On failure it puts the old fuid back and shows a toast.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.social.im.adapter.FriendListAdapter;
import com.litesuits.android.a.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The friends whose band supports Hi, to pick one for a Hi cell of the band (connectSetting). The
 * pick is written to the server as the cell's friend; then the host activity closes with
 * RESULT_OK.
 */
public final class ImFriendListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /** The Hi cell being set; the host activity sets it. */
    BongHiInfo connectSetting;
    /**
     * Must never be reassigned: the adapter holds this exact list.
     */
    private final List<ImFriendAccount> friends = new ArrayList<ImFriendAccount>();
    private FriendListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.list);
        // Runs before the adapter exists, so showFriends skips its notify, and the adapter is then
        // built over the already-filled list.
        showFriends(sdk.database.query(ImFriendAccount.class));
        adapter = new FriendListAdapter(getActivity(), R.layout.row_contact, friends);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /** Keeps the Hi-capable ones of accounts, in index-letter order. */
    private void showFriends(List<ImFriendAccount> accounts) {
        friends.clear();
        if (accounts != null) {
            for (ImFriendAccount account : accounts) {
                if (account.isSupportHi()) {
                    friends.add(account);
                }
            }
        }
        Collections.sort(friends, new Comparator<ImFriendAccount>() {
            @Override
            public int compare(ImFriendAccount lhs, ImFriendAccount rhs) {
                // String.valueOf turns a null header into "null", so it can't throw. Headers "B",
                // null and "#" sort as "#" (35), "B" (66), then "null" ('n' is 110).
                return String.valueOf(lhs.header).compareTo(String.valueOf(rhs.header));
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Reloads the friends from the server (the friend list changed), stores and shows them. */
    public void reloadFriends() {
        new ReloadTask().c(new Object[0]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (connectSetting != null) {
            // The position is used directly as the adapter index; nothing here adds header rows
            // that would shift it. Taps do nothing until connectSetting is set.
            new SaveTask(adapter.getItem(position)).c(new Object[0]);
        }
    }

    private final class ReloadTask extends p {
        @Override
        protected Object c() throws Exception {
            return sdk.getFriendList();
        }

        @Override
        protected void a(Object result, Exception e) throws Exception {
            // A null result, such as from a failed fetch, fails the check below and leaves
            // everything as it was.
            ArrayList<ImFriendAccount> list = (ArrayList<ImFriendAccount>) result;
            // A failed or empty fetch keeps the stored friends.
            if (list != null && list.size() > 0) {
                // Delete-then-save replaces the whole stored table. sdk.reloadFriendAccounts is
                // called only after the new rows are written.
                sdk.database.deleteAll(ImFriendAccount.class);
                sdk.database.save(list);
                sdk.reloadFriendAccounts();
                showFriends(list);
            }
        }
    }

    private final class SaveTask extends p {
        final ImFriendAccount friend;
        long previousFuid;

        SaveTask(ImFriendAccount friend) {
            this.friend = friend;
        }

        @Override
        protected void a() throws Exception {
            // The old fuid is kept so the failure branch can restore it. The new one is set before
            // the request because updateHiInfo sends connectSetting itself.
            previousFuid = connectSetting.fuid;
            connectSetting.fuid = friend.userId;
        }

        @Override
        protected Object c() throws Exception {
            // The name sent is the friend's note when one is set, otherwise their name.
            return sdk.updateHiInfo(connectSetting, friend.note != null ? friend.note : friend.name);
        }

        @Override
        protected void a(Object result, Exception e) throws Exception {
            Activity activity = getActivity();
            // Only an exact Boolean.TRUE counts as success; false, null or any other value takes
            // the restore branch.
            if (Boolean.TRUE.equals(result)) {
                sdk.database.save(connectSetting);
                // The fragment may already be detached, so the activity can be null; the saved
                // setting stays stored either way.
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                connectSetting.fuid = previousFuid;
                dataStore.showToast("保存失败，请重试一下...");
            }
        }
    }
}
