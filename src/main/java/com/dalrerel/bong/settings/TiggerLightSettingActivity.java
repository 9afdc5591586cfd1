/*
 * Shows the settings menu for one light, identified by the "mac" and "alias" extras. It finishes
 * with a message when sdk.user.isBongXOrXX() is false or when either extra is empty. All three
 * menu rows and their divider lines start hidden, and a LoadUserListTask is started under a
 * cancelable progress dialog. showItems then decides which rows to show, depending on whether the
 * current user is the first entry of a user list. Each row opens a screen that receives the mac.
 * The rename screen's result replaces alias here and in every matching entry of ResultCache's
 * cached light list.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TLUserResult;
import com.dalrerel.sdk.model.TiggerLightResult;

import java.util.ArrayList;

public class TiggerLightSettingActivity extends BaseSupportActivity implements
        View.OnClickListener {

    /**
     * mac and alias are read once from the launching intent; alias is later replaced by whatever
     * the rename screen returns.
     */
    String mac = null;
    private String alias = null;
    RelativeLayout userItem,renameItem,phoneItem;
    View line1,line2,line3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tigger_light_set);
        // This check runs before the extras are read or any view field is assigned, so an
        // unsupported user gets a message and the activity finishes without touching the rows.
        if (!sdk.user.isBongXOrXX()) {
            dataStore.show("不能支持呢...");
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mac = extras.getString("mac");
            alias = extras.getString("alias");
        }
        // Both values are required because every row forwards mac and the rename row also forwards
        // alias; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(alias)) {
            dataStore.show("数据出差了，重试一下吧～");
            finish();
            return;
        }
        leftImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        setTopBarTitle(R.string.bong_tl_setting_title);
        userItem = (RelativeLayout) findViewById(R.id.tv_tigger_light_user);
        renameItem = (RelativeLayout) findViewById(R.id.tv_tigger_light_changename);
        phoneItem = (RelativeLayout) findViewById(R.id.tv_tigger_light_phonecontrol);
        line1 = (View) findViewById(R.id.line1);
        line2 = (View) findViewById(R.id.line2);
        line3 = (View) findViewById(R.id.line3);

        // hidden until the user list has been loaded
        renameItem.setVisibility(View.GONE);
        phoneItem.setVisibility(View.GONE);
        userItem.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

        // Listeners are attached while the rows are still hidden; a row can only be tapped after
        // showItems makes it visible.
        userItem.setOnClickListener(this);
        renameItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.load_ing));
        // A cancelable dialog lets the back key dismiss it even if the load never finishes.
        progressDialog.setCancelable(true);
        new LoadUserListTask(this).execute();
    }
    
    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.tv_tigger_light_user) {
            Intent intent = new Intent(this, TiggerLightUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            // The user list comes from the shared ResultCache singleton, not from this activity,
            // so the user screen gets whatever was last stored there, which may be null.
            bundle.putSerializable("user_list", ResultCache.getInstance().userResults);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(v_id == R.id.tv_tigger_light_changename) {
            Intent intent = new Intent(this, TiggerLightChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("alias", alias);
            bundle.putString("mac", mac);
            intent.putExtras(bundle);
            // Request code 100 is matched in onActivityResult to pick up the new name.
            startActivityForResult(intent, 100);
        } else if(v_id == R.id.tv_tigger_light_phonecontrol) {
            Intent intent = new Intent(this, TiggerLightPhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are required; whatever "change_name" holds
        // replaces alias, including null when the extra is absent.
        if (requestCode == 100 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                alias = extras.getString("change_name");
                
                ArrayList<TiggerLightResult> lights = ResultCache.getInstance().lightResults;
                if (lights != null && lights.size() != 0) {
                    // Every cached light whose mac equals this screen's mac gets the new alias, so
                    // other screens reading the same cache see the rename.
                    for (TiggerLightResult tiggerLightResult : lights) {
                        if (tiggerLightResult.mac.equals(mac)) {
                            tiggerLightResult.alias = alias;
                            System.out.println("after alias = " + tiggerLightResult.alias);
                        }
                    }
                }
                
                
            }
        }
    }

    // only the admin (the first user in the list) sees the rename item
    final void showItems(ArrayList<TLUserResult> users) {
        // With a non-empty list, the admin sees all three rows and lines. Anyone else, and also a
        // null or empty list, sees the user and phone rows with line1 and line3, but no rename row
        // and no line2. Example: users [id 7, id 9] with current id 9 gives the non-admin layout.
        if (users != null && users.size() != 0) {
            boolean isAdmin;
            if (users != null && users.size() > 0) {
                TLUserResult admin = users.get(0);
                // The current user counts as admin only when their id equals the first entry's
                // userId.
                isAdmin = sdk.user.getId() == admin.userId;
            } else {
                isAdmin = false;
            }
            if (isAdmin) {
                renameItem.setVisibility(View.VISIBLE);
                phoneItem.setVisibility(View.VISIBLE);
                userItem.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
            } else {
                userItem.setVisibility(View.VISIBLE);
                renameItem.setVisibility(View.GONE);
                phoneItem.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
            }
        } else {
            userItem.setVisibility(View.VISIBLE);
            renameItem.setVisibility(View.GONE);
            phoneItem.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
        }
    }

}
