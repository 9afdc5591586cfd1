/*
 * Shows the friend list: a ListView of IM friend accounts headed by a search box and shortcut
 * rows, with a letter sidebar. onActivityCreated wires the header views to the small listener
 * classes in this package and loads friends from the local database. It inserts the new-friends
 * and groups entry rows, sorts, and starts the friend-request count fetch. It triggers a server
 * reload only when the SDK's imAccountChanged flag was set. The package-private fields are shared
 * state that those listeners and tasks read and write directly, so they exist only after
 * onActivityCreated has run its setup.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.bong.R;
import com.dalrerel.social.im.adapter.FriendListAdapter;
import com.dalrerel.social.im.domain.ImUser;
import com.dalrerel.social.im.widget.FriendSidebar;
import com.dalrerel.social.social.friends.BongPksActivity;
import com.dalrerel.social.social.friends.ContactActivity;
import com.dalrerel.social.social.friends.NewFriendsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 好友列表
 */

public final class FriendListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * FriendListItemClickListener uses this code to open a friend profile through the host
     * activity, so that result goes to the activity's onActivityResult, not to this fragment's.
     */
    public static int profileRequestCode = 99;
    public View headerContainer;
    ArrayList<Contact> contacts;
    FriendListAdapter adapter;
    /**
     * Adapter data, also refilled by LoadServerFriendsTask and FriendsRefreshRunnable; every
     * refill here and there uses clear() and addAll() on this same list object.
     */
    List<ImFriendAccount> friends;
    private ListView listView;
    private FriendSidebar sidebar;
    private InputMethodManager inputMethodManager;

    ImageButton clearButton;
    EditText searchEdit;
    private ImageView searchIcon;
    private View header;
    /**
     * Badge filled by ContactRequestsTask and hidden by onActivityResult when request code 1 comes
     * back.
     */
    TextView newFriendCountView;
    /**
     * Created in FriendListFindUserTask.a() and dismissed in its a(result, e).
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the saved state carries isConflict=true, the method returns before any setup,
        // leaving every view field, friends and the adapter null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        listView = (ListView) getView().findViewById(R.id.list);
        // The list is passed only for layout params (attachToRoot false); addHeaderView below
        // attaches the header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.im_friend_header, listView, false);
        headerContainer = header.findViewById(R.id.listView_header_container);
        searchEdit = ((EditText) header.findViewById(R.id.editText));
        searchIcon = (ImageView) header.findViewById(R.id.mIvSearch);
        newFriendCountView = (TextView) header.findViewById(R.id.mTvNum);
        searchIcon.setOnClickListener(new FriendListSearchClickListener(this));
        clearButton = (ImageButton) header.findViewById(R.id.search_clear);
        searchEdit.addTextChangedListener(new FriendListSearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        header.findViewById(R.id.click_new_friends).setOnClickListener(this);
        header.findViewById(R.id.click_pk).setOnClickListener(this);
        header.findViewById(R.id.click_share).setOnClickListener(this);
        header.findViewById(R.id.click_contact).setOnClickListener(this);

        sidebar = (FriendSidebar) getView().findViewById(R.id.friend_sidebar);
        sidebar.setListView((listView));
        friends = new ArrayList<ImFriendAccount>();
        // Runs before the adapter is built, so the adapter is created over a list that already
        // holds the cached rows and entry rows.
        loadFriendsFromCache();

        // 添加header
        listView.addHeaderView(header);
        // 设置adapter
        adapter = new FriendListAdapter(getActivity(), R.layout.row_contact, friends);
        // The header is added before this call because older Android versions reject addHeaderView
        // after setAdapter.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FriendListItemClickListener(this));
        listView.setOnTouchListener(new FriendListHideKeyboardTouchListener(this));
        registerForContextMenu(listView);
        // Fills newFriendCountView with the count of pending friend requests.
        new ContactRequestsTask(this).c(new Object[0]);
        // getAndSet(false) reads and clears the flag in one step, so one account change leads to
        // one server reload; later creations use only the cache.
        if (sdk.imAccountChanged.getAndSet(false)) {
            refreshFriends();
        }
    }

    public void refreshFriends() {
        new LoadServerFriendsTask(this).c(new Object[0]);
    }

    /**
     * Replaces friends and sdk.accountsByUsername with the local ImFriendAccount rows; a null or
     * empty table leaves both unchanged. Accounts with an empty imUsername stay in friends but are
     * not indexed. Calling this again on the same list does not duplicate entry rows, because
     * addEntryRows skips rows already listed.
     */
    void loadFriendsFromCache() {
        ArrayList<ImFriendAccount> accounts = sdk.database.query(ImFriendAccount.class);
        if (accounts != null && accounts.size() > 0) {
            friends.clear();
            friends.addAll(accounts);
            sdk.accountsByUsername.clear();
            for (ImFriendAccount ia : accounts) {
                if (ia != null && !TextUtils.isEmpty(ia.imUsername)) {
                    sdk.accountsByUsername.put(ia.imUsername, ia);
                }
            }
        }
        addEntryRows();
        Collections.sort(friends, new FriendListHeaderComparator(this));
    }

    /**
     * The entry rows (new friends, groups) of the IM contacts head the list, under an empty header;
     * the friends listed are kept as IM contacts too (GroupPickContactsActivity picks from them).
     */
    void addEntryRows() {
        // saveContact clears the cached users map, but contacts still points to the map loaded
        // here, so the entry-row checks below use this earlier snapshot.
        Map<String, ImUser> contacts = ImContactManager.loadUsers();
        for (ImFriendAccount friend : friends) {
            if (contacts != null && !TextUtils.isEmpty(friend.imUsername) && !contacts.containsKey(friend.imUsername)) {
                ImContactManager.saveContact(friend.imUsername, friend.name);
            }
        }
        String[] entries = {"item_new_friends", "item_groups"};
        for (int i = 0; i < entries.length; i++) {
            boolean listed = false;
            for (ImFriendAccount friend : friends) {
                // Scans every friend without stopping; listed ends true if any friend already
                // carries this entry's username.
                listed |= entries[i].equals(friend.imUsername);
            }
            if (contacts != null && contacts.containsKey(entries[i]) && !listed) {
                ImFriendAccount row = new ImFriendAccount();
                row.imUsername = entries[i];
                row.name = contacts.get(entries[i]).getNick();
                row.header = "";
                // Math.min keeps the index in range. Example: with friends empty and both entries
                // in contacts, new friends goes in at min(0,0)=0 and groups at min(1,1)=1. With
                // only groups present and friends empty, groups goes in at min(1,0)=0.
                friends.add(Math.min(i, friends.size()), row);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 隐藏软键盘
     */
    void hideKeyboard() {
        // Does nothing when the window's softInputMode is exactly SOFT_INPUT_STATE_HIDDEN, or when
        // no view has focus and there is no window token to pass.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void clickNew() {
        // Request code 1 makes onActivityResult hide the badge whenever NewFriendsActivity
        // returns, whatever its result code.
        startActivityForResult((new Intent(getActivity(), NewFriendsActivity.class)).putExtra("contacts", contacts), 1);
        // Sets the host activity's own result, so whoever started that activity gets RESULT_OK
        // when it finishes.
        getActivity().setResult(Activity.RESULT_OK);
    }

    public void clickContact() {
        startActivity(new Intent(getActivity(), ContactActivity.class));
    }

    /**
     * Builds the dialog from the search text and title through DialogUtils, with one OK button
     * whose null listener only closes it.
     */
    void showMessageDialog(String searchText, String title) {
        AlertDialog.Builder dialog = DialogUtils.createDialogBuilder(getActivity(), searchText, title);
        dialog.setPositiveButton("确定", null);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            newFriendCountView.setVisibility(View.GONE);
        }
    }


    public void clickShare() {
        new ShareCardTask(this).c();
    }


    /**
     * Handles the four header shortcut rows registered in onActivityCreated; any other view id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.click_new_friends) {
            clickNew();
        } else if (id == R.id.click_pk) {
            startActivity(new Intent(getActivity(), BongPksActivity.class));
        } else if (id == R.id.click_share) {
            clickShare();
        } else if (id == R.id.click_contact) {
            clickContact();
        }
    }
}
