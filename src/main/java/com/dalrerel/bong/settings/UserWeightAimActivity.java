/*
 * Sets a day's weight on a 0.1 kg Gallery scale and a target weight on a SeekBar measured against
 * an ideal weight derived from height and gender. The day is picked by a position in which 999 is
 * today. The date key derived from it drives both the cached WeightInfo lookup in onCreate and the
 * WeightAimLoadTask started by initTopBar. In register and complete modes, gender and height come
 * from the carried bundle, the date is hidden, and clickNext stores weight and target before
 * moving to UserAimActivity; otherwise a save button and a date control appear, and saveWeight
 * builds the upload for a day position. onClick moves the bar to the middle of the ten-percent
 * band that selectQuickButton uses to pick a button.
 */
package com.dalrerel.bong.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.model.WeightInfo;
import com.dalrerel.sdk.helper.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class UserWeightAimActivity extends BaseSupportActivity implements View.OnClickListener {

    private boolean registerMode, completeMode;
    private Bundle dataBundle;
    User user;
    /**
     * Computed in onCreate from height and gender and rounded to 0.1 kg; it sizes the seek bar and
     * the quick-button bands.
     */
    double idealWeight = 0;
    /**
     * The chosen day as yyyyMMdd, used for the cached lookup and for the load request.
     */
    String dateKey;
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    Gallery weightGallery;
    double weight;
    double aim;
    /**
     * The weight the scale opens on: the day's cached weight, or else the user's target weight.
     */
    private double initiWeight;
    private double originalAim;
    TextView weightCursor;
    float minWeight = 25.0f;
    private float maxWeight = 250.0f;
    /**
     * Day offset in which 999 means today and each step down is one day earlier.
     */
    int dayPosition = 999;
    TextView dateView;
    /**
     * Set when no weight is known for the chosen day.
     */
    boolean nullData = false;
    TextView aimValueText;
    private RadioButton aimRadio5;
    private RadioButton aimRadio4;
    private RadioButton aimRadio3;
    private RadioButton aimRadio2;
    private RadioButton aimRadio1;
    private SeekBar seekBar;

    // Uploads the current and target weight for the day at the given gallery position.
    static void saveWeight(UserWeightAimActivity activity, int position) {
        Map<String, Object> param = new HashMap<String, Object>();
        activity.nullData = true;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        // Uses the same day offset as onCreate, so position 998 is yesterday; this date is written
        // as yyyy-MM-dd, unlike the yyyyMMdd dateKey.
        c.add(Calendar.DATE, position - 999);
        param.put("date", dateFormat.format(c.getTime()));
        param.put("weight", "" + activity.weight);
        param.put("targetWeight", "" + activity.aim);
        if (activity.nullData) {
            new SaveWeightAimTask(activity, param).start(new Object[0]);
        }
    }

    // Offers to give up or retry after saving the weight failed.
    static void showUpdateFailDialog(UserWeightAimActivity activity) {
        DialogUtils.createDialogBuilderFromRes(activity.activity, 0, R.string.update_fail)
                .setPositiveButton(R.string.giveup, new WeightAimDialogFinishListener(activity))
                .setNegativeButton(R.string.retry, new WeightAimDialogListener(activity)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_weight_aim);

        Intent intent = getIntent();
        registerMode = intent.getBooleanExtra("RegisterMode", false);
        completeMode = intent.getBooleanExtra("CompleteMode", false);
        // Defaults to today when the extra is missing.
        dayPosition = intent.getIntExtra("day_position", 999);

        dateView = (TextView) findViewById(R.id.tvDate);

        weightGallery = (Gallery) findViewById(R.id.gallery_Weight);
        weightCursor = (TextView) findViewById(R.id.weight_cursor);
        weightGallery.setSpacing(0);
        weightGallery.setAdapter(new AimWeightAdapter(this));
        weightGallery.setOnItemSelectedListener(new WeightSelectedListener(this));

        aimValueText = (TextView) findViewById(R.id.aim_car_value);
        seekBar = (SeekBar) findViewById(R.id.aim_car_value_seekbar);

        aimRadio1 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_1);
        aimRadio2 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_2);
        aimRadio3 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_3);
        aimRadio4 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_4);
        aimRadio5 = (RadioButton) findViewById(R.id.aim_car_value_qbtn_5);
        aimRadio1.setOnClickListener(this);
        aimRadio2.setOnClickListener(this);
        aimRadio3.setOnClickListener(this);
        aimRadio4.setOnClickListener(this);
        aimRadio5.setOnClickListener(this);

        RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
        if (registerMode || completeMode) {
            dataBundle = intent.getBundleExtra("data");
            footer.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.GONE);
            titleView.setText(R.string.weight_aim_title);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(R.string.save);
            dateView.setVisibility(View.VISIBLE);
            dateView.setOnClickListener(new WeightDatePickerClickListener(this));
            rightTextView.setOnClickListener(new WeightAimClickListener(this));
            leftTextView.setOnClickListener(new WeightAimBackClickListener(this));
            titleView.setText(R.string.weight_aim_title);
        }

        user = sdk.user;

        int gender;
        int height;
        if (registerMode || completeMode) {
            // Needs the bundle from the previous step; gender and height are read from it, and a
            // missing key gives 0.
            gender = dataBundle.getInt("gender");
            height = dataBundle.getInt("height");
            dataBundle.getInt("year");
            Calendar.getInstance().get(Calendar.YEAR);
            dataBundle.getDouble("weight");
        } else {
            gender = user.getGender();
            user.getLatestWeight();
            height = user.getHeight();
            user.getBirthday();
            Calendar.getInstance().get(Calendar.YEAR);
        }

        Calendar c = Calendar.getInstance();
        // Shifts today by dayPosition - 999 days; the resulting key picks both the cached weight
        // and the server load.
        c.add(Calendar.DATE, dayPosition - 999);
        dateKey = compactDateFormat.format(c.getTime());
        dateView.setText(dotDateFormat.format(c.getTime()));

        WeightInfo weightInfo = sdk.getWeightInfo(dateKey);
        if (weightInfo == null) {
            nullData = true;
        }

        if (weightInfo != null) {
            initiWeight = weightInfo.weight;
        } else {
            initiWeight = user.getTargetWeight();
        }

        // Positions are in tenths of a kilogram: 70.3 kg sits at round(10 * 45.3) = 453. Rounding
        // keeps a product like 452.999… from truncating to the tick below.
        weightGallery.setSelection((int) Math.round(10 * (initiWeight - minWeight)));

        weight = initiWeight;
        // Example for a male height of 170: (170 - 152) * 2.3 / 2.54 + 50 = 66.299…, which the
        // next step rounds to 66.3. Any gender other than 1 uses 45.5 as the base.
        if (gender == 1)

        {
            idealWeight = (height - 152) * 2.3 / 2.54 + 50;
        } else

        {
            idealWeight = (height - 152) * 2.3 / 2.54 + 45.5;
        }

        idealWeight = Math.round(idealWeight * 10) / 10.0;

        // Editing keeps the stored target, while new accounts start at the ideal weight.
        if (!registerMode && !completeMode) {
            originalAim = user.getTargetWeight();
            aim = originalAim;
        } else {
            aim = idealWeight;
            originalAim = idealWeight;
        }

        // The bar spans half the ideal weight, with progress counted from 0.75 * ideal. For 66.3
        // the max is 33, and an aim of 66.3 gives progress (int) 16.575 = 16. SeekBar clamps a
        // negative progress to 0.
        seekBar.setMax((int) (idealWeight * 0.5));
        seekBar.setProgress((int) (aim - 0.75 * idealWeight));
        // The same offset picks the quick button: 16 against max 66 falls below (int) 19.8 = 19,
        // so the third button is checked.
        selectQuickButton((int) (aim - 0.75 * idealWeight), (int) idealWeight);

        aimValueText.setText("" + aim);
        seekBar.setOnSeekBarChangeListener(new WeightSeekBarListener(this));

        // Starts the server load for dateKey once the screen is populated.
        initTopBar();
    }

    /**
     * Picks one of five buttons by which tenth of max the index falls in, using thresholds
     * truncated to int. A negative index picks the first; any index at or above 0.4 * max, the top
     * part of a bar that ends at 0.5 * ideal, picks the fifth.
     */
    final void selectQuickButton(int index, int max) {
        if (index < ((int) (max * 0.1))) {
            aimRadio1.setChecked(true);
        } else if (index < ((int) (max * 0.2))) {
            aimRadio2.setChecked(true);
        } else if (index < ((int) (max * 0.3))) {
            aimRadio3.setChecked(true);
        } else if (index < ((int) (max * 0.4))) {
            aimRadio4.setChecked(true);
        } else {
            aimRadio5.setChecked(true);
        }

    }

    /**
     * The server has no weight for the day: the day counts as empty and the picker shows the
     * local or target weight it started with.
     */
    final void showInitialWeight() {
        nullData = true;
        weightGallery.setSelection((int) Math.round(10 * (initiWeight - minWeight)));
    }

    /**
     * Adds the target and weight to the bundle on top of earlier steps' values and forwards both
     * mode flags; it depends on dataBundle having been set in register or complete mode.
     */
    public void clickNext(View view) {

        Intent intent = new Intent();
        intent.setClass(UserWeightAimActivity.this, UserAimActivity.class);

        dataBundle.putDouble("targetWeight", aim);
        dataBundle.putDouble("weight", weight);

        intent.putExtra("RegisterMode", registerMode);
        intent.putExtra("CompleteMode", completeMode);
        intent.putExtra("data", dataBundle);
        startActivity(intent);
        finish();


    }

    /**
     * In register or complete mode it returns to UserInfoActivity with the bundle and flags, so
     * earlier entries survive; otherwise it just closes.
     */
    public void clickBack(View view) {
        if (registerMode || completeMode) {

            Intent intent = new Intent();
            intent.setClass(UserWeightAimActivity.this, UserInfoActivity.class);
            intent.putExtra("data", dataBundle);
            intent.putExtra("RegisterMode", registerMode);
            intent.putExtra("CompleteMode", completeMode);
            startActivity(intent);
            finish();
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
     * Weight scale in 0.1 kg steps: 10 * (250 - 25) + 1 = 2251 items, each a twelfth of the screen
     * wide, so 1.2 kg spans the width.
     */
    public final class AimWeightAdapter extends BaseAdapter {

        private Context context;

        private int itemWidth;

        public AimWeightAdapter(Context context) {
            this.context = context;
            itemWidth = SdkHolder.sdk.displayMetrics.widthPixels;
        }

        @Override
        public final int getCount() {
            return ((int) (10 * (maxWeight - minWeight))) + 1;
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

            // Every half kilogram gets a long labeled marker: position 450 reads 25 + 45 = "70"
            // and 455 reads "70.5". Integer division drops the tenths from the whole part.
            if (position % 5 == 0) {
                View p = li.inflate(R.layout.item_marker_long, null);
                p.setLayoutParams(new Gallery.LayoutParams(itemWidth / 12, ViewGroup.LayoutParams.FILL_PARENT));
                TextView textView1 = (TextView) p.findViewById(R.id.textView1);
                String tex;
                if (position % 10 == 0) {
                    tex = "" + (int) (minWeight + (position / 10));
                } else {
                    tex = (int) (minWeight + (position / 10)) + "." + (position % 10);
                }
                textView1.setText(tex);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                return p;
            } else {
                // Tenth-kilogram ticks are short and unlabeled.
                View p = li.inflate(R.layout.item_marker_short, null);
                p.setLayoutParams(new Gallery.LayoutParams(itemWidth / 12, ViewGroup.LayoutParams.FILL_PARENT));
                TextView p1 = (TextView) p.findViewById(R.id.textView1);
                p1.setText("");
                p1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                return p;
            }


        }
    }

    /**
     * Starts a WeightAimLoadTask with dateKey sent under the key "date".
     */
    final void initTopBar() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("date", dateKey);
        WeightAimLoadTask task = new WeightAimLoadTask(UserWeightAimActivity.this, param);
        task.start(new Object[0]);
    }

    public class UserWeightResult extends BaseModel {
        double weight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aim_car_value_qbtn_1:
                seekBar.setProgress((int) (idealWeight * 0.05));
                break;
            case R.id.aim_car_value_qbtn_2:
                seekBar.setProgress((int) (idealWeight * 0.15));
                break;
            case R.id.aim_car_value_qbtn_3:
                seekBar.setProgress((int) (idealWeight * 0.25));
                break;
            case R.id.aim_car_value_qbtn_4:
                seekBar.setProgress((int) (idealWeight * 0.35));
                break;
            case R.id.aim_car_value_qbtn_5:
                seekBar.setProgress((int) (idealWeight * 0.45));
                break;
            default:
                break;

        }
    }
}
