package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalrerel.bong.R;

/**
 * 新建群聊: name, introduction, public or private (a private group may let members invite
 * others). Saving picks the members, then CreateGroupTask creates the group off the UI thread
 * and closes this screen with RESULT_OK.
 */
public class NewGroupActivity extends ImBaseActivity {
    EditText groupNameEditText;
    EditText introductionEditText;
    CheckBox publicCheckBox;
    CheckBox memberInviteCheckBox;
    LinearLayout memberInviteLayout;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        groupNameEditText = (EditText) findViewById(R.id.edit_group_name);
        introductionEditText = (EditText) findViewById(R.id.edit_group_introduction);
        publicCheckBox = (CheckBox) findViewById(R.id.cb_public);
        memberInviteCheckBox = (CheckBox) findViewById(R.id.cb_member_inviter);
        memberInviteLayout = (LinearLayout) findViewById(R.id.ll_open_invite);
        publicCheckBox.setOnCheckedChangeListener(new PrivacyCheckedListener(this));
    }

    /** The save button: with a name given, goes on to pick the members. */
    public void save(View view) {
        if (TextUtils.isEmpty(groupNameEditText.getText().toString().trim())) {
            Toast.makeText(this, "群组名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(this, GroupPickContactsActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked members come back under "newmembers".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在创建群聊...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            new Thread(new CreateGroupTask(this, data)).start();
        }
    }
}
