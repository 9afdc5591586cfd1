/*
 * Collects gender, birth year and height through two horizontal Gallery rulers and a male/female
 * radio pair. In registration or completion mode it starts from defaults, and clickNext passes a
 * data Bundle on to UserWeightAimActivity. In edit mode it loads the values from sdk.user, and on
 * back it compares them with the originals to decide whether to call saveUserInfo. Gallery
 * positions are the source of the values: year is minYear plus the position, height is minHeight
 * plus the position minus 1. The back key and clickBack share one path.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.reg.Reg3PsdActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.user.UserInfoParam;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.User;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseSupportActivity implements CompoundButton.OnCheckedChangeListener {
    private final static String tag = UserInfoActivity.class.getSimpleName();

    private Gallery yearGallery;

    /**
     * Position p stands for height minHeight + p - 1; see HeightAdapter.
     */
    Gallery heightGallery;

    TextView birthCursor;

    TextView heightCursor;


    private RadioButton maleButton;
    private RadioButton femaleButton;

    /**
     * Lower bound of the year ruler; position 0 is this year.
     */
    int minYear = 1930;
    /**
     * Fixed when the activity is constructed; it is the last year on the ruler.
     */
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Together with maxHeight, these bound the height ruler, which adds one extra position beyond
     * each end.
     */
    int minHeight = 100;
    int maxHeight = 300;

    private int gender;

    private int birthYear;

    private int height;

    private Bundle data;

    ProgressDialog progressDialog;

    /**
     * Once any value differs in clickBack this stays true for later back presses.
     */
    private boolean changed = false;

    /**
     * 注册界面的标记
     */
    private boolean registerMode;
    /**
     * Set from the CompleteMode extra; it is handled like registerMode in onCreate and clickNext,
     * but back just finishes.
     */
    private boolean completeMode;

    /**
     * The originals are filled only in edit mode, and clickBack compares against them only in that
     * mode.
     */
    private int originalGender;

    private int originalBirthYear;

    private int originalHeight;


    User user;

    int offset = 0;

    private int screenWidth = sdk.displayMetrics.widthPixels;

    static void showUpdateFailDialog(UserInfoActivity activity) {
        // Give up and retry are wired to DialogFinishListener and DialogConfirmListener
        // respectively.
        DialogUtils.createDialogBuilderFromRes(activity.activity, 0, R.string.update_fail)
                .setPositiveButton(R.string.giveup, new DialogFinishListener(activity))
                .setNegativeButton(R.string.retry, new DialogConfirmListener(activity)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_info);
        user = sdk.user;

        yearGallery = (Gallery) findViewById(R.id.gallery_year);
        heightGallery = (Gallery) findViewById(R.id.gallery_Height);
        birthCursor = (TextView) findViewById(R.id.birth_cursor);
        heightCursor = (TextView) findViewById(R.id.height_cursor);
        yearGallery.setSpacing(0);
        heightGallery.setSpacing(0);

        maleButton = ((RadioButton) findViewById(R.id.radioBtn_male));
        femaleButton = ((RadioButton) findViewById(R.id.radioBtn_female));


        Intent intent = getIntent();
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
        // In either flow mode the footer is shown, and the caller's data bundle is reused so
        // clickNext adds to it.
        if (registerMode || completeMode) {
            footer.setVisibility(View.VISIBLE);
            data = intent.getBundleExtra("data");
        } else {
            // Edit mode instead shows a left button that runs UserInfoBackClickListener.
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(R.string.well_done);
            leftTextView.setOnClickListener(new UserInfoBackClickListener(this));
        }
        // A missing bundle is replaced so the putInt calls in clickNext always have a bundle.
        data = (data == null) ? new Bundle() : data;

        titleView.setText(R.string.setting_user_info);

        if (registerMode || completeMode) {
            // Defaults for a new user: gender 1 (male), height 170 and an age of 30.
            gender = 1;
            height = 170;
            birthYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        } else {
            gender = user.getGender();
            height = user.getHeight();
            birthYear = user.getBirthday();
            originalHeight = height;
            originalGender = gender;
            originalBirthYear = birthYear;
        }

        yearGallery.setAdapter(new YearAdapter(this));
        heightGallery.setAdapter(new HeightAdapter(this));
        maleButton.setOnCheckedChangeListener(this);
        femaleButton.setOnCheckedChangeListener(this);
        heightGallery.setOnItemSelectedListener(new YearSelectedListener(this));
        yearGallery.setOnItemSelectedListener(new AgeSelectedListener(this));
        // Checking a button fires onCheckedChanged, which sets gender again to the same value.
        if (gender == 1) {

            maleButton.setChecked(true);
        } else {

            femaleButton.setChecked(true);

        }
        // Inverse of the minYear + position read back in clickNext and saveUserInfo.
        yearGallery.setSelection(birthYear - minYear);

        // The +1 matches the -1 used when reading: height 170 selects position 71, and 100 + 71 -
        // 1 gives 170 back.
        heightGallery.setSelection(height - minHeight + 1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button is handled; the uncheck event from the other button is
        // ignored.
        if (isChecked) {
            if (buttonView == maleButton) {
                gender = 1;
            } else {
                gender = 2;
            }
        }
    }

    public void clickNext(View view) {
        // Year and height are read from the current gallery positions; gender comes from
        // onCheckedChanged.
        data.putInt("year", minYear + yearGallery.getSelectedItemPosition());
        data.putInt("height", minHeight + heightGallery.getSelectedItemPosition() - 1);
        data.putInt("gender", gender);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("RegisterMode", registerMode);
        intent.putExtra("CompleteMode", completeMode);
        // The mode flags are forwarded with the bundle, and this screen finishes.
        intent.setClass(UserInfoActivity.this, UserWeightAimActivity.class);
        startActivity(intent);
        finish();
    }

    public void clickBack(View view) {
        // Registration goes back to Reg3PsdActivity with the bundle, so earlier inputs travel with
        // it.
        if (registerMode) {
            Intent intent = new Intent();
            intent.setClass(UserInfoActivity.this, Reg3PsdActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
            finish();
        } else if (completeMode) {
            finish();
        } else {
            // Edit mode: any difference in height, gender or year from the loaded values triggers
            // a save; otherwise the screen just closes.
            if (originalHeight != minHeight + heightGallery.getSelectedItemPosition() - 1) {
                changed = true;
            }
            if (originalGender != gender) {
                changed = true;
            }
            if (originalBirthYear != minYear + yearGallery.getSelectedItemPosition()) {
                changed = true;
            }
            if (changed) {
                saveUserInfo();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key follows the same path as the back button; the view argument is not
            // used.
            UserInfoActivity.this.clickBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void saveUserInfo() {
        // Not cancelable, shown while SaveUserInfoTask runs.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.refreshing), true, false);
        progressDialog.show();

        // The same three values go out twice, as string params and as fields of UserInfoParam
        // along with the user's id and validateSN; birthday carries the year.
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", "" + gender);
        params.put("height", "" + (minHeight + heightGallery.getSelectedItemPosition() - 1));
        params.put("birthday", "" + (minYear + yearGallery.getSelectedItemPosition()));
        UserInfoParam userInfoParam = new UserInfoParam();
        userInfoParam.id = user.getId();
        userInfoParam.validateSN = user.getValidateSN();
        userInfoParam.gender = gender;
        userInfoParam.height = minHeight + heightGallery.getSelectedItemPosition() - 1;
        userInfoParam.birthday = minYear + yearGallery.getSelectedItemPosition();
        new SaveUserInfoTask(this, params, userInfoParam).start(new Object[0]);
    }

    // ----- 年龄 ------
    public final class YearAdapter extends BaseAdapter {
        private Context context;

        public YearAdapter(Context c) {
            this.context = c;
        }

        @Override
        public final int getCount() {
            // One entry per year from minYear to maxYear inclusive.
            return maxYear - minYear + 1;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position; convertView is not reused.
            LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = localLayoutInflater.inflate(R.layout.item_marker_long, null);
            // Each year label is one sixth of the screen width.
            view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 6, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mTextView = (TextView) view.findViewById(R.id.textView1);
            mTextView.setText("" + (minYear + position));
            return view;
        }
    }

    // ------ 身高 -------
    public final class HeightAdapter extends BaseAdapter {
        private Context context;

        public HeightAdapter(Context c) {
            this.context = c;
        }

        @Override
        public final int getCount() {
            // 203 positions, position p standing for height minHeight + p - 1, that is 99 through
            // 301.
            return maxHeight - minHeight + 3;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // pos is the height's offset from minHeight, e.g. position 71 gives pos 70 and height
            // 170. Each pos matches exactly one branch below, chosen by pos % 10; Java keeps the
            // sign, so position 0 gives -1.
            int pos = position - 1;
            View view = null;

            // pos % 10 == 0: a long marker labelled with the tens digit, "7" for 170.
            if (pos % 10 == 0) {
                view = localLayoutInflater.inflate(R.layout.item_marker_long, null);
                // Each tick is one thirtieth of the screen width.
                view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mTextView = (TextView) view.findViewById(R.id.textView1);
                String text = "" + (minHeight + pos);
                mTextView.setText(text.substring(1, 2));
            }
            // pos % 10 == 5: a short, unlabelled marker.
            if (pos % 10 != 0 && pos % 5 == 0) {
                view = localLayoutInflater.inflate(R.layout.item_marker_short, null);
                view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mTextView = (TextView) view.findViewById(R.id.textView1);
                mTextView.setText("");
            }
            // pos % 10 == 1: a short marker labelled "0"; with its neighbours it spells the
            // height, since 169 shows "1", 170 shows "7" and 171 shows "0".
            if ((pos - 1) % 10 == 0) {
                view = localLayoutInflater.inflate(R.layout.item_marker_short, null);
                view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mTextView = (TextView) view.findViewById(R.id.textView1);
                mTextView.setText("0");
            }

            // pos % 10 == 9, and also pos -1 at position 0: a short marker showing the hundreds
            // digit of the next height, "1" before 170 and "2" before 200.
            if ((pos + 1) % 10 == 0) {
                view = localLayoutInflater.inflate(R.layout.item_marker_short, null);
                view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mTextView = (TextView) view.findViewById(R.id.textView1);
                String text = "" + (minHeight + pos + 1);
                mTextView.setText(text.substring(0, 1));
            }


            // The remaining pos % 10 values 2, 3, 4, 6, 7 and 8 give short, unlabelled ticks.
            if (pos % 5 != 0 && (pos + 1) % 10 != 0 && (pos - 1) % 10 != 0) {

                view = localLayoutInflater.inflate(R.layout.item_marker_short, null);
                view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mTextView = (TextView) view.findViewById(R.id.textView1);
                mTextView.setText("");
            }
            return view;
        }
    }


}
