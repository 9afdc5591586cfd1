/*
 * A screen for adding a contact. searchContact acts only while the search button shows the
 * button_search text. An empty name opens the AlertDialog activity with a prompt; any other name
 * is shown in the user row. addContact checks the name shown in that row. It refuses the current
 * login name, and it refuses a name already in ImContactManager.loadUsers(). Otherwise it shows a
 * progress dialog and runs AddContactRunnable on a new thread. The name check therefore depends on
 * a search having filled nameView first.
 */
package com.dalrerel.bong.im;

import com.dalrerel.social.im.ImBaseActivity;
import com.dalrerel.social.im.ImContactManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
public class AddContactActivity extends ImBaseActivity
{

    private EditText noteEdit;

    private LinearLayout userLayout;

    private TextView nameView;

    private Button searchButton;

    private ImageView avatarView;

    private InputMethodManager inputMethodManager;

    /**
     * The text of the last search. It is stored even when that text is empty.
     */
    String contactName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_contact);
        noteEdit = (EditText) findViewById(IdRes.edit_note);
        userLayout = (LinearLayout) findViewById(IdRes.ll_user);
        nameView = (TextView) findViewById(IdRes.name);
        searchButton = (Button) findViewById(IdRes.search);
        avatarView = (ImageView) findViewById(IdRes.avatar);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 查找
     */
    public void searchContact(View v)
    {
        final String name = noteEdit.getText().toString();
        String saveText = searchButton.getText().toString();

        // If the button shows any other text, the method does nothing.
        if (getString(StringIds.button_search).equals(saveText))
        {
            contactName = name;

            if (TextUtils.isEmpty(name))
            {
                // AlertDialog is not imported, so it resolves to a class in this package. It is
                // started as an activity, with its text in the msg extra.
                startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "请输入用户名"));
                return;
            } else
            {
                userLayout.setVisibility(View.VISIBLE);
                nameView.setText(contactName);
            }

        }
    }

    /**
     * 保存提交按钮
     */
    public void addContact(View v)
    {
        // Compares against nameView, which holds the last searched name, not the live text of the
        // edit field.
        if (ImContactManager.getCurrentLoginName().equals(nameView.getText().toString()))
        {
            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "不能添加自己"));
            return;
        }

        // loadUsers returns a map keyed by user name, so a name already present counts as a
        // friend.
        if (ImContactManager.loadUsers().containsKey(nameView.getText().toString()))
        {
            // 已经为好友
            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "此用户已是你的好友"));
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发送请求...");
        // Tapping outside the dialog does not close it while the request runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The request runs off the UI thread. The dialog, kept in a field the runnable can reach
        // through this activity, stays open until something dismisses it.
        new Thread(new AddContactRunnable(this)).start();
    }

    @Override
    public void back(View view)
    {
        finish();
    }

    /**
     * Null until the first addContact call gets past both checks.
     */
    ProgressDialog progressDialog;
}
