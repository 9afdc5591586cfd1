/*
 * Manages the user list of one light: each user is shown with an avatar, and position 0 is marked
 * as admin. The admin can toggle an edit mode and delete users, and an add footer opens a friend
 * picker. The list comes either from a "user_list" extra or, when that is absent, from a
 * LightUserLoadUserListTask started in onResume. The static flag ResultCache.enabled carries that
 * choice from onCreate and onActivityResult into onResume, which clears it when the load starts.
 * Deletion runs DeleteUserTask directly or goes through a confirm dialog, and removeUser writes
 * the shortened list back to ResultCache. A BleManager created by connectAndDelete is disconnected
 * before the picker opens and in onDestroy.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TLUserResult;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.im.SelectFriendForResultActivity;

import java.util.ArrayList;
import java.util.List;

public class TiggerLightUserActivity extends BaseSupportActivity implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView listView;
    private UserAdapter adapter = null;
    private View addButtonView = null;
    String mac = null;
    /**
     * This list is drawn, checked for admin rights and indexed by long clicks; it is replaced as a
     * whole by the extras in onCreate and onActivityResult.
     */
    ArrayList<TLUserResult> users = null;
    /**
     * Created lazily by connectAndDelete and reused; it is set back to null after each disconnect,
     * so the next connect builds a fresh one.
     */
    BleManager connectHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tigger_light_user);
        if (!sdk.user.isBongXOrXX()) {
            dataStore.show("不能支持呢...");
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mac = extras.getString("mac");
            // false means the list is already in hand and no load is needed; true makes onResume
            // start one. When extras is null, enabled keeps whatever value it had before.
            users = (ArrayList) extras.getSerializable("user_list");
            if (this.users != null)
                ResultCache.enabled = false;
            else
                ResultCache.enabled = true;
        }
        if (TextUtils.isEmpty(mac)) {
            dataStore.show("数据出差了，重试一下吧～");
            finish();
            return;
        }

        leftImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        // The text is set while the view is hidden; refreshUsers shows it only for the admin, and
        // onResume overwrites the text.
        rightTextView.setText(R.string.bont_tigger_light_edit);
        setTopBarTitle(R.string.bong_tl_user_manager_title);

        listView = (ListView) findViewById(R.id.lv_tigger_light_list);
        adapter = new UserAdapter(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The add button is a list footer, so it sits below the last row; it starts hidden and
        // refreshUsers reveals it while there are fewer than eight users.
        addButtonView = inflater.inflate(R.layout.part_tigger_light_add_btn, null, false);
        addButtonView.findViewById(R.id.rl_tigger_light_add).setOnClickListener(this);
        addButtonView.setVisibility(View.GONE);
        listView.addFooterView(addButtonView);
        listView.setAdapter(adapter);
        rightTextView.setOnClickListener(this);
        listView.setOnItemLongClickListener(this);
        // A list passed in with the intent is drawn at once; otherwise drawing waits for the load
        // that onResume starts.
        if (!ResultCache.enabled)
            refreshUsers(users);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, edit mode is switched off and the toggle
        // label is reset to match.
        rightTextView.setText("编辑");
        adapter.setEditMode(false);
        if (ResultCache.enabled) {
            // The flag is cleared before the task runs, so later onResume calls do not load again
            // unless onActivityResult sets it back to true.
            ResultCache.enabled = false;
            showProgress(getString(R.string.load_ing));
            new LightUserLoadUserListTask(this).execute();
        }
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.rl_tigger_light_add) {
            // Any open BLE connection is dropped before leaving for the picker.
            if (connectHelper != null) {
                connectHelper.disconnect();
                connectHelper = null;
            }
            Intent intent = new Intent(this, SelectFriendForResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            intent.putExtras(bundle);
            // Request code 101 is matched in onActivityResult, where the picker's "user_list"
            // replaces the current list.
            startActivityForResult(intent, 101);
        } else if (v_id == rightTextView.getId()) {
            // The label is chosen from the current mode before the mode is flipped: leaving edit
            // mode restores the onResume label, and entering it shows the other label.
            if (adapter.editMode)
                rightTextView.setText("编辑");
            else
                rightTextView.setText("完成");
            adapter.setEditMode(!adapter.editMode);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the admin can delete; for anyone else the long press is consumed and nothing
        // happens. The size check also filters out the footer: with 3 users the footer is at
        // position 3, and 3 > 3 is false.
        if (isAdmin(users)) {
            if (users != null && users.size() > position) {
                TLUserResult tLUserResult = users.get(position);
                // A user with no bong mac is deleted immediately; one with a bong mac is first
                // asked about in a confirm dialog.
                if (TextUtils.isEmpty(tLUserResult.bongMac)) {
                    deleteUser(tLUserResult.userId, mac);
                } else {
                    this.showDeleteConfirm(tLUserResult.bongMac, tLUserResult.userId, mac);
                }
            }
        }
        // Returning true consumes the long press, so no normal item click follows.
        return true;
    }

    protected final void showDeleteConfirm(final String bongMac, final long userId, final String mac) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确认删除该用户吗？");
        dialog.setTitle("提示");
        // The confirm button hands bongMac, userId and mac to DeleteUserDialogListener; cancel
        // goes to CancelDialogListener.
        dialog.setPositiveButton("确认", new DeleteUserDialogListener(this, bongMac, userId, mac));
        dialog.setNegativeButton("取消", new CancelDialogListener(this));
        dialog.create().show();
    }

    /**
     * Only the first non-null entry with a matching userId is removed. The loop breaks right after
     * the removal, so the for-each iterator is never advanced over a changed list. The cache and
     * the screen are updated even when no id matched, and the cache then holds this same list
     * object.
     */
    final void removeUser(long userId) {
        if (users != null) {
            for (TLUserResult user : users) {
                if (user != null && user.userId == userId) {
                    users.remove(user);
                    break;
                }
            }
            ResultCache.getInstance().userResults = users;
            refreshUsers(users);
        }
    }

    final void connectAndDelete(String bongMac, long userId, String mac) {
        // Nothing happens for a null mac. Otherwise the progress dialog is shown and the formatted
        // address is passed to the BLE connect.
        if (mac != null) {
            showProgress(getString(R.string.progress_connecting));
            String formattedMac;
            if (mac != null) {
                // puts a ':' after every two characters
                StringBuffer source = new StringBuffer(mac);
                StringBuffer result = new StringBuffer();
                // Example: "AABBCCDDEEFF" (12 chars) gets a colon after indices 1, 3, 5, 7 and 9,
                // giving "AA:BB:CC:DD:EE:FF"; an odd length such as "ABC" gives "AB:C".
                int length = source.length();
                for (int i = 0; i < length; i++) {
                    result.append(source.charAt(i));
                    // The i != length - 1 test keeps a colon off the end of an even-length
                    // address.
                    if (i % 2 == 1 && i != length - 1) {
                        result.append(":");
                    }
                }
                formattedMac = result.toString();
            } else {
                formattedMac = mac;
            }
            if (connectHelper == null) {
                connectHelper = new BleManager(this);
            }
            com.litesuits.android.b.a_2.e("TiggerLight.TiggerLightUserActivity", "delete user mac = " + bongMac);
            // The callback receives both the raw mac and the colon form, together with the user to
            // delete.
            connectHelper.connectDevice(formattedMac, new UserBleConnectCallback(this, bongMac, userId, mac, formattedMac));
        }
    }

    final void deleteUser(long userId, String mac) {
        // The shared progress dialog switches to the deleting message while DeleteUserTask runs
        // with the light mac and user id.
        showProgress(getString(R.string.progress_deleting));
        new DeleteUserTask(this, mac, userId).execute();
    }

    private void showProgress(String info) {
        // One dialog serves every step. It is created non-cancelable on first use; after that only
        // its message changes, and it is shown again if it was hidden.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, info);
            progressDialog.setCancelable(false);
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(info);
                progressDialog.show();
            } else {
                progressDialog.setMessage(info);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The same rule as in onCreate applies. A returned list is drawn now and keeps
                // onResume from reloading. A missing list sets enabled, so the onResume that
                // follows onActivityResult loads it.
                this.users = (ArrayList) extras.getSerializable("user_list");
                if (this.users != null)
                    ResultCache.enabled = false;
                else
                    ResultCache.enabled = true;
                com.litesuits.android.b.a_2.c("TiggerLight.TiggerLightUserActivity", "onActivityResult userlist  = " + String.valueOf(users));
                this.refreshUsers(users);
            }
        }
    }

    final void refreshUsers(ArrayList<TLUserResult> users) {
        // The footer changes only when b_2.a returns false, and the adapter then holds this exact
        // list instance. The admin check below runs for any input, so a null or empty list hides
        // the edit toggle.
        if (!com.litesuits.common.a.b_2.a(users)) {
            adapter.users = users;
            adapter.notifyDataSetChanged();
            // 最多就8个
            if (users.size() >= 8) {
                addButtonView.setVisibility(View.GONE);
            } else {
                addButtonView.setVisibility(View.VISIBLE);
            }
        }
        if (isAdmin(users)) {
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }

    // the first user in the list is the admin
    private static boolean isAdmin(ArrayList<TLUserResult> users) {
        // A null or empty list never has an admin.
        if (users != null && users.size() > 0) {
            TLUserResult admin = users.get(0);
            if (sdk.user.getId() == admin.userId)
                return true;
        }
        return false;
    }

    /**
     * Keeps its own users reference, set by refreshUsers; editMode decides whether each row's
     * delete area is shown, and changing it redraws the rows.
     */
    public final class UserAdapter extends BaseAdapter {
        final TiggerLightUserActivity activity = TiggerLightUserActivity.this;
        List<TLUserResult> users = null;
        boolean editMode = false;
        private LayoutInflater inflater;
        private int layoutRes = R.layout.item_tigger_light_user;

        public UserAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public final void setEditMode(boolean bl) {
            this.editMode = bl;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public final Object getItem(int arg0) {
            return getUser(arg0);
        }

        @Override
        public final long getItemId(int arg0) {
            // The position is used as the id, so ids shift when a user is removed.
            return arg0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates its views once and keeps them in a ViewHolder tag; a recycled row
            // reads them back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(layoutRes, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.adminView = (TextView) convertView.findViewById(R.id.admin);
                holder.deleteView = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TLUserResult item = getUser(position);
            if (item != null) {
                com.litesuits.android.b.a_2.b("ContactAdapter", String.valueOf(position));
                String name = item.name;
                holder.nameView.setText(TextUtils.isEmpty(name) ? "" : name);
                // The default avatar is set first so a recycled row does not keep the previous
                // user's picture while the new one loads.
                holder.avatar.setImageResource(R.drawable.avatar_def);
                UserCenter.loadAvatar(holder.avatar, item.userId, BongSdk.getInstance().getAvatarUrl(item.userId));
                // A new listener bound to this row's item is set on every bind, because recycled
                // rows show different users.
                holder.deleteView.setOnClickListener(new UserItemClickListener(this, item));
            }
            // The admin badge depends only on position 0, matching isAdmin, and is set even when
            // item is null.
            if (position == 0)
                holder.adminView.setVisibility(View.VISIBLE);
            else
                holder.adminView.setVisibility(View.GONE);
            if (this.editMode)
                holder.deleteView.setVisibility(View.VISIBLE);
            else
                holder.deleteView.setVisibility(View.GONE);
            return convertView;
        }

        final class ViewHolder {
            public ImageView avatar;
            public TextView adminView;
            public TextView nameView;
            public RelativeLayout deleteView;
        }


        private TLUserResult getUser(int position) {
            // Returns null when no list is set or when position is at or past the end of the list.
            return (users != null && position < users.size()) ? users.get(position) : null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any BLE connection still open is released when the screen is destroyed.
        if (connectHelper != null) {
            connectHelper.disconnect();
            connectHelper = null;
        }
    }
}
