/*
 * Lets the user set gender, birth year, height and weight on three horizontal Gallery scales, and
 * turns each selected position back into a value using minYear, minHeight and minWeight. With the
 * RegisterMode or CompleteMode extra it starts from fixed defaults and shows the footer, and
 * clickNext copies the decoded values into the carried data bundle before opening UserAimActivity.
 * Otherwise it starts from the signed-in user's stored values and keeps a copy of them. Leaving
 * through clickBack or the back key compares the scales with that copy and, if anything differs,
 * sends an update through initTopBar instead of closing at once. The three adapters read the same
 * range fields, so changing a bound or a position formula in onCreate, clickNext, clickBack or
 * initTopBar means changing them all together.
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
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.reg.Reg3PsdActivity;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserInfoParam;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.helper.DialogUtils;
import com.litesuits.http.g.a.e_2;

import java.util.Calendar;

public class UserInfoActivityOld extends BaseSupportActivity {

    private static final String TAG = UserInfoActivityOld.class.getSimpleName();

    /**
     * Carries values between the registration steps; it is never null after onCreate, and it
     * starts empty outside register and complete modes.
     */
    private Bundle dataBundle;
    /**
     * 1 is shown as male; any other value colors the female button as selected.
     */
    int gender;
    private double weight;
    private int height;
    private int birthYear;
    /**
     * Captured in onCreate only outside register and complete modes; clickBack compares the scales
     * against these to decide whether to save.
     */
    private int originalGender;
    private double originalWeight;
    private int originalHeight;
    private int originalBirthYear;
    private boolean registerMode, completeMode;
    User user;
    TextView heightCursor, weightCursor, birthCursor;
    ProgressDialog progressDialog15;
    TextView femaleButton;
    TextView maleButton;
    /**
     * Range bounds shared by the adapters and by every position-to-value formula, so changing one
     * shifts what each scale position means.
     */
    int minYear = 1930;
    /**
     * The year scale ends at the current year.
     */
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
    float minWeight = 25.0f;
    private float maxWeight = 250.0f;
    int minHeight = 100;
    int maxHeight = 300;
    private boolean changed = false;
    /**
     * Display width in pixels; the adapters divide it to size their markers.
     */
    private int screenWidth = sdk.displayMetrics.widthPixels;
    private Gallery weightGallery;
    Gallery heightGallery;
    private Gallery yearGallery;

    // Offers to give up or retry after saving the user info failed.
    static void showUpdateFailDialog(UserInfoActivityOld activity) {
        DialogUtils.createDialogBuilderFromRes(activity.activity, 0, R.string.update_fail)
                .setPositiveButton(R.string.giveup, new LegacyDialogFinishListener(activity))
                .setNegativeButton(R.string.retry, new LegacyDialogConfirmListener(activity)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_info);
        user = sdk.user;

        yearGallery = (Gallery) findViewById(R.id.gallery_year);
        weightGallery = (Gallery) findViewById(R.id.gallery_Weight);
        heightGallery = (Gallery) findViewById(R.id.gallery_Height);
        birthCursor = (TextView) findViewById(R.id.birth_cursor);
        heightCursor = (TextView) findViewById(R.id.height_cursor);
        weightCursor = (TextView) findViewById(R.id.weight_cursor);
        yearGallery.setSpacing(0);
        weightGallery.setSpacing(0);
        heightGallery.setSpacing(0);

        maleButton = (TextView) findViewById(R.id.radioBtn_male);
        femaleButton = (TextView) findViewById(R.id.radioBtn_female);


        Intent intent = getIntent();
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
        if (registerMode || completeMode) {
            footer.setVisibility(View.VISIBLE);
            dataBundle = intent.getBundleExtra("data");
        }
        // Register mode may arrive without a bundle, and outside both modes none is read; a fresh
        // one keeps clickNext from writing into null.
        if (dataBundle == null) {
            dataBundle = new Bundle();
        }
        titleView.setText(R.string.setting_user_info);
        leftImageView.setOnClickListener(new LegacyBackClickListener(this));
        // New accounts start from fixed defaults: male, 70 kg, 170 cm and born thirty years before
        // the current year.
        if (registerMode || completeMode) {
            gender = 1;
            weight = 70;
            height = 170;
            birthYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        } else {
            // Editing starts from the stored values, which are also kept as originals for the
            // change check in clickBack.
            gender = user.getGender();
            weight = user.getLatestWeight();
            height = user.getHeight();
            birthYear = user.getBirthday();
            originalHeight = height;
            originalGender = gender;
            originalWeight = weight;
            originalBirthYear = birthYear;
        }

        yearGallery.setAdapter(new YearMarkerAdapter(this));
        weightGallery.setAdapter(new WeightMarkerAdapter(this));
        heightGallery.setAdapter(new HeightMarkerAdapter(this));
        maleButton.setOnClickListener(new LegacyMaleClickListener(this));
        femaleButton.setOnClickListener(new LegacyFemaleClickListener(this));
        heightGallery.setOnItemSelectedListener(new LegacyYearSelectedListener(this));
        weightGallery.setOnItemSelectedListener(new LegacyHeightSelectedListener(this));
        yearGallery.setOnItemSelectedListener(new LegacyAgeSelectedListener(this));

        if (gender == 1)

        {
            maleButton.setTextColor(getResources().getColor(R.color.gender_selected));
            femaleButton.setTextColor(getResources().getColor(R.color.gender_unselected));
        } else

        {
            maleButton.setTextColor(getResources().getColor(R.color.gender_unselected));
            femaleButton.setTextColor(getResources().getColor(R.color.gender_selected));
        }

        // The year position is birthYear - minYear. The height position is offset by one because
        // position 0 is a padding tick below minHeight, so 170 cm sits at 71. Weight moves in
        // half-kilogram steps, so 70 kg sits at 2 * (70 - 25) = 90, and a stored 70.3 truncates to
        // 90 as well.
        yearGallery.setSelection(birthYear - minYear);
        heightGallery.setSelection(height - minHeight + 1);
        weightGallery.setSelection((int) (2 * (weight - minWeight)));
    }

    /**
     * Decodes each scale with the inverse of the onCreate formulas (weight position 90 gives 25 +
     * 0.5 * 90 = 70.0). It then passes the bundle and both mode flags to UserAimActivity and
     * finishes this screen.
     */
    public void clickNext(View view) {

        dataBundle.putInt("year", minYear + yearGallery.getSelectedItemPosition());
        dataBundle.putInt("height", minHeight + heightGallery.getSelectedItemPosition() - 1);
        dataBundle.putDouble("weight", (float) (minWeight + 0.5 * weightGallery.getSelectedItemPosition()));
        dataBundle.putInt("gender", gender);
        Intent intent = new Intent();
        intent.putExtra("data", dataBundle);
        intent.putExtra("RegisterMode", registerMode);
        intent.putExtra("CompleteMode", completeMode);
        intent.setClass(UserInfoActivityOld.this, UserAimActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * In register mode it returns to Reg3PsdActivity with the bundle, and in complete mode it just
     * closes. Otherwise it saves only when a scale differs from the value read in onCreate.
     */
    public void clickBack(View view) {
        if (registerMode) {
            Intent intent = new Intent();
            intent.setClass(UserInfoActivityOld.this, Reg3PsdActivity.class);
            intent.putExtra("data", dataBundle);
            startActivity(intent);
            finish();
        } else if (!completeMode) {
            if (originalHeight != minHeight + heightGallery.getSelectedItemPosition() - 1) {
                changed = true;
            }
            // Half-kilogram steps are exact in float, so an unchanged scale compares equal; a
            // stored weight off that grid, such as 70.3, reads back as 70.0 and counts as changed.
            if (originalWeight != (float) (minWeight + 0.5 * weightGallery.getSelectedItemPosition())) {
                changed = true;
            }
            if (originalGender != gender) {
                changed = true;
            }
            if (originalBirthYear != minYear + yearGallery.getSelectedItemPosition()) {
                changed = true;
            }
            // When something changed, the screen stays open while initTopBar sends the update.
            if (changed) {
                initTopBar();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack(null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows a non-cancelable spinner, then builds a UserInfoParam from the user's id and
     * validateSN plus the decoded scale values. It posts that to UPDATE_USER_INFO with a
     * SaveLegacyUserInfoTask as the callback.
     */
    final void initTopBar() {
        progressDialog15 = ProgressDialog.show(UserInfoActivityOld.this, null, getString(R.string.refreshing), true, false);
        progressDialog15.show();
        UserInfoParam param = new UserInfoParam();
        param.id = user.getId();
        param.validateSN = user.getValidateSN();
        param.gender = gender;
        param.weight = minWeight + 0.5 * weightGallery.getSelectedItemPosition();
        param.height = minHeight + heightGallery.getSelectedItemPosition() - 1;
        param.birthday = minYear + yearGallery.getSelectedItemPosition();
        httpClient.execute(new ApiException(ApiUrls.UPDATE_USER_INFO).withBody(new e_2(param)),
                new SaveLegacyUserInfoTask(UserInfoActivityOld.this, param));
    }

    /**
     * Weight scale in half-kilogram steps from minWeight to maxWeight: 2 * (250 - 25) + 1 = 451
     * items, with even positions on whole kilograms.
     */
    public final class WeightMarkerAdapter extends BaseAdapter {

        private Context context;

        public WeightMarkerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return ((int) (2 * (maxWeight - minWeight))) + 1;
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
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            if (position % 2 == 0) {
                View p = li.inflate(R.layout.item_marker_long, null);
                // Each item is a sixth of the screen wide, so three kilograms span the width.
                p.setLayoutParams(new Gallery.LayoutParams(screenWidth / 6, ViewGroup.LayoutParams.FILL_PARENT));
                TextView textView1 = (TextView) p.findViewById(R.id.textView1);
                // Integer division keeps labels whole: position 90 gives 25 + 45 = 70.
                String tex = " " + (int) (minWeight + (position / 2)) + " ";
                textView1.setText(tex);
                return p;
            } else {
                // Odd positions are the half-kilogram ticks and carry no text.
                View p = li.inflate(R.layout.item_marker, null);
                p.setLayoutParams(new Gallery.LayoutParams(screenWidth / 6, ViewGroup.LayoutParams.FILL_PARENT));
                TextView p1 = (TextView) p.findViewById(R.id.textView1);
                p1.setText("");
                return p;
            }


        }
    }

    /**
     * One item per year from minYear to the current year inclusive; each is a third of the screen
     * wide, so three years are visible.
     */
    public final class YearMarkerAdapter extends BaseAdapter {

        private Context context;


        public YearMarkerAdapter(Context context) {
            this.context = context;

        }

        @Override
        public final int getCount() {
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
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View p = li.inflate(R.layout.item_marker_long, null);
            p.setLayoutParams(new Gallery.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.FILL_PARENT));
            TextView textView1 = (TextView) p.findViewById(R.id.textView1);
            textView1.setText(minYear + position + "");
            return p;
        }
    }

    /**
     * Height scale in 1 cm ticks with one padding tick at each end: positions 0 and maxHeight -
     * minHeight + 2 stand for 99 and 301 cm, giving 203 items, and position p + 1 is height
     * minHeight + p.
     */
    public final class HeightMarkerAdapter extends BaseAdapter {

        private Context context;

        public HeightMarkerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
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
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // From here position is the offset from minHeight, so -1 and 201 are the padding
            // ticks.
            position = position - 1;
            View r = null;
            // Each multiple of ten is labeled across three ticks. For 170, the tick at 169 shows
            // the first digit 1, the long tick at 170 shows the second digit 7, and the tick at
            // 171 shows 0. This relies on three-digit heights, which the 100 to 300 range
            // provides.
            if (position % 10 == 0) {
                r = li.inflate(R.layout.item_marker_long, null);
                r.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.FILL_PARENT));
                TextView textView1 = (TextView) r.findViewById(R.id.textView1);
                textView1.setText(("" + (minHeight + position)).substring(1, 2));
            }
            // Ticks ending in 5, such as 175, get the medium marker with no text.
            if ((position) % 10 != 0 && (position) % 5 == 0) {
                r = li.inflate(R.layout.item_marker, null);
                r.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.FILL_PARENT));
            }
            if ((position - 1) % 10 == 0) {
                r = li.inflate(R.layout.item_marker_short, null);
                r.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.FILL_PARENT));
                TextView textView1 = (TextView) r.findViewById(R.id.textView1);
                textView1.setText(0 + "");
            }
            // This branch also covers the lower padding tick: offset -1 shows the 1 of 100.
            if ((position + 1) % 10 == 0) {
                r = li.inflate(R.layout.item_marker_short, null);
                r.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.FILL_PARENT));
                TextView textView1 = (TextView) r.findViewById(R.id.textView1);
                textView1.setText(("" + (minHeight + position + 1)).substring(0, 1));
            }

            // The remaining offsets end in 2, 3, 4, 6, 7 or 8. Across offsets -1 to 201 exactly
            // one branch sets r, so the result is never null.
            if (position % 5 != 0 && (position + 1) % 10 != 0 && (position - 1) % 10 != 0) {
                r = li.inflate(R.layout.item_marker_short, null);
                r.setLayoutParams(new Gallery.LayoutParams(screenWidth / 30, ViewGroup.LayoutParams.FILL_PARENT));
            }
            return r;
        }
    }

}
