/*
 * Lists the user's IM friends from the local database in a ListView with a search header, a
 * sidebar and typed filtering. A tapped friend is either reported to a listener or used to open a
 * chat. The helper listener classes reach back into its package-private fields (adapter,
 * searchEdit, clearButton, progressDialog, friendSelectListener), and onActivityCreated sets these
 * up before wiring the callbacks. Loading friends also rebuilds the SDK-wide map from IM username
 * to account.
 */
package com.dalrerel.social.im;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.im.adapter.FriendListAdapter;
import com.dalrerel.social.im.widget.FriendSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FriendSelectFragment extends BaseFragment {

    private ListView listView;
    /**
     * The same list instance is handed to the adapter, so it is filled and sorted before the
     * adapter is created.
     */
    private List<ImFriendAccount> friends;
    FriendListAdapter adapter;
    private View headerView;
    EditText searchEdit;
    ImageButton clearButton;
    /**
     * Set by FriendSelectFindUserTask while a phone lookup runs, and dismissed by that task when
     * the result arrives.
     */
    ProgressDialog progressDialog;
    private FriendSidebar sidebar;
    private InputMethodManager inputMethodManager;
    private ImageView searchIcon;
    /**
     * When null, tapping a friend opens a chat instead of calling a listener.
     */
    FriendSelectListener friendSelectListener;

    /** Hands the tapped friend to this listener instead of opening a chat. */
    public void setFriendPickListener(FriendSelectListener listener) {
        friendSelectListener = listener;
    }

    /**
     * Receives the tapped row's item from the adapter; the listener path passes it on without a
     * null check.
     */
    public interface FriendSelectListener {
        void onFriendSelected(ImFriendAccount account);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.fragment_select_friend_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        listView = (ListView) getView().findViewById(AppResources.Id.list);
        // The header row holds the search box, search icon and clear button; inflating it against
        // the list gives it list-row layout params without attaching it.
        headerView = LayoutInflater.from(getActivity()).inflate(AppResources.Layout.im_select_friend_header, listView, false);
        searchEdit = (EditText) headerView.findViewById(AppResources.Id.editText);
        searchIcon = (ImageView) headerView.findViewById(AppResources.Id.mIvSearch);
        searchIcon.setOnClickListener(new SearchIconClickListener(this));
        clearButton = (ImageButton) headerView.findViewById(AppResources.Id.search_clear);
        searchEdit.addTextChangedListener(new FriendSelectSearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearClickListener(this));

        sidebar = (FriendSidebar) getView().findViewById(AppResources.Id.friend_sidebar);
        sidebar.setListView(listView);

        // friends must exist before loadFriends fills it, and it must be filled before the adapter
        // wraps it.
        friends = new ArrayList<ImFriendAccount>();
        loadFriends();
        // The header is added before setAdapter, which older Android releases require.
        listView.addHeaderView(headerView);
        adapter = new FriendListAdapter(getActivity(), AppResources.Layout.row_select_friend, friends);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendSelectItemClickListener(this));
        // Any touch on the list hides the keyboard without consuming the event.
        listView.setOnTouchListener(new TouchHideKeyboardListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * load friends from db
     */
    private void loadFriends(){
        // The query result replaces the list only when it is non-empty; a null or empty result
        // leaves both the list and the username map untouched.
        ArrayList<ImFriendAccount> localFriends = SdkHolder.sdk.database.query(ImFriendAccount.class);
        if(localFriends != null && localFriends.size() > 0){
            friends.clear();
            friends.addAll(localFriends);
            // The shared map is rebuilt from scratch so removed friends drop out of it; accounts
            // without an IM username are kept out of the map but stay in the list.
            SdkHolder.sdk.accountsByUsername.clear();
            for(ImFriendAccount account : localFriends){
                if(account != null && !TextUtils.isEmpty(account.imUsername)){
                    SdkHolder.sdk.accountsByUsername.put(account.imUsername, account);
                }
            }
        }
        // Sorting runs even when nothing was loaded; every account's header must be non-null or
        // the comparator throws.
        Collections.sort(friends, new FriendSelectHeaderComparator(this));
    }

    final void hideKeyboard(){
        // Skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN; otherwise
        // a focused view is needed to supply the window token.
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * prevalue becomes the dialog title and value its message, with a single confirm button that
     * just closes it.
     */
    void showDialog(final String prevalue, final String value) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(getActivity(), prevalue, value);
        builder.setPositiveButton("确定", null);
        builder.setCancelable(true);
        builder.show();
    }

}
