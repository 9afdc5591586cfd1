/*
 * Shows a contact's profile (name, gender icon, age, avatar and a blurred image) and lets the user
 * edit a short note name for them. onCreate requires the imFriend and key_for_connect_setting
 * extras and finishes at once without them, then prefills nickInput from the existing note or
 * name. The save button goes through NickSaveClickListener, and updateNick starts SaveNoteTask
 * with the activity. Tapping the avatar opens UserAvatarActivity for a result.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.Calendar;

public class UserHiNickActivity extends BaseSupportActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView ageText;
    EditText nickInput;
    ImageView avatarView;
    ImageView blurView;

    ImFriendAccount friend;
    BongHiInfo hiInfo;
    String displayName;
    private String tag = UserHiNickActivity.class.getSimpleName();

    static void updateNick(UserHiNickActivity activity) {
        new SaveNoteTask(activity).start(new Object[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hi_nick);

        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new NickSaveClickListener(this));

        avatarView = (ImageView) findViewById(R.id.mIvAvatar);
        blurView = (ImageView) findViewById(R.id.mBlurImage);
        nameText = (TextView) findViewById(R.id.mTvName);
        ageText = (TextView) findViewById(R.id.mTvAge);
        nickInput = (EditText) findViewById(R.id.tv_user_nick_name);

        friend = (ImFriendAccount) getIntent().getSerializableExtra("imFriend");
        hiInfo = (BongHiInfo) getIntent().getSerializableExtra("key_for_connect_setting");
        // Both extras are used below; returning right after finish keeps onCreate from reading
        // fields of a null object.
        if (friend == null || hiInfo == null) {
            dataStore.showToast("sorry,参数异常...");
            finish();
            return;
        }

        setTopBarTitle(friend.getNick());
        nameText.setText(friend.getNick());
        avatarView.setOnClickListener(new AvatarClickListener(this));
        long userId = friend.userId;
        new LoadBlurredAvatarTask(this, userId).start(new Object[0]);

        // gender 1 and 2 pick the boy and girl icons; any other value clears the drawable.
        if (friend.gender == 1) {
            ageText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy_circle, 0, 0, 0);
        } else if (friend.gender == 2) {
            ageText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl_circle, 0, 0, 0);
        } else {
            ageText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        int age = Calendar.getInstance().get(Calendar.YEAR) - friend.birth;
        // Shows "**" when birth is not before the current year, where the subtraction gives zero
        // or less.
        ageText.setText(age > 0 ? String.valueOf(age) : "**");

        try {
            // bongColor is a numeric string used as the background drawable level; null gives
            // level 0, and a value that does not parse throws and falls back to 0.
            avatarView.getBackground().setLevel(friend.bongColor != null ? Integer.valueOf(friend.bongColor) : 0);
        } catch (Exception e) {
            e.printStackTrace();
            avatarView.getBackground().setLevel(0);
        }

        // Uses the note when present, otherwise PinyinHelper's sort key for the name, then trims
        // and lowercases it.
        String name = (TextUtils.isEmpty(friend.note) ? PinyinHelper.getSortKey(friend.name) : friend.note).trim().toLowerCase();
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Keeps only ASCII digits 0-9 (48-57) and lowercase letters a-z (97-122); e.g. "Tom
            // Lee_1" becomes "tomlee1" after lowercasing and filtering.
            if ((c >= 48 && c <= 57) || (c >= 97 && c <= 122)) sb.append(c);
        }
        name = sb.toString();
        // Cut to at most 8 characters; shorter names are kept whole.
        name = name.substring(0, Math.min(name.length(), 8));
        nickInput.setText(name);
        nickInput.setSelection(name.length());
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener simply closes the screen.
        finish();
    }

    public void clickAvatar() {
        Intent intent = new Intent(this, UserAvatarActivity.class);
        startActivityForResult(intent, 3693);
    }



}
