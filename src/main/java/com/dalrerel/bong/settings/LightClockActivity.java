/*
 * Shows the current corrected time in 12-hour form and encodes it as blink counts for three
 * lights. Red blinks hour/5 times and white blinks hour%5 times. The color light blinks for the
 * minutes rounded to the nearest ten. initTopBar computes the counts, stores them in each light's
 * tag and starts blinkLight on the first light with a positive count. blinkLight moves on in the
 * order red, white, color by reading those tags. When no count remains, the tips icon becomes a
 * play button, and tapping it runs the whole sequence again.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;

import java.util.Calendar;

public class LightClockActivity extends BaseSupportActivity implements View.OnClickListener {
    private TextView timeText;
    private ImageView redLightView, whiteLightView, colorLightView, tipsView;
    private int redIndex, whiteIndex, colorIndex;
    BongSwitchButton twinkleSwitch;
    boolean pendingToggle = false;
    final static String TAG = LightClockActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_light_clock);
        setTopBarTitle(R.string.light_clock);
        timeText = (TextView) findViewById(R.id.tvTime);
        redLightView = (ImageView) findViewById(R.id.lightRed);
        whiteLightView = (ImageView) findViewById(R.id.lightWhite);
        colorLightView = (ImageView) findViewById(R.id.lightColor);
        tipsView = (ImageView) findViewById(R.id.lightTips);
        // The twinkle switch row is visible only for a bound bong II. It starts from the
        // twinkleClock preference and reports changes to LightClockCheckListener.
        if (sdk.user.isBindBong() && sdk.user.isBongII())
            findViewById(R.id.rl_light_clock_switch).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.rl_light_clock_switch).setVisibility(View.INVISIBLE);
        twinkleSwitch = (BongSwitchButton) findViewById(R.id.mSetOpen);
        twinkleSwitch.setChecked(sdk.userPreference.twinkleClock == 1);
        twinkleSwitch.setOnSwitchChangeListener(new LightClockCheckListener(this));
        initTopBar();
    }

    private void initTopBar() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(sdk.getCorrectedTime());
        // HOUR runs from 0 to 11. A PM value of 0 becomes 12, while midnight stays 0.
        int hour = instance.get(Calendar.HOUR);
        int minute = instance.get(Calendar.MINUTE);
        if (instance.get(Calendar.AM_PM) == Calendar.PM && hour == 0) {
            hour = 12;
        }
        // Pads single-digit minutes, so 9:05 shows as "9 : 05".
        String timeStr = "" + hour + " : " + (minute > 9 ? minute : "0" + minute);
        timeText.setText(timeStr);

        // Math.round rounds halves up, so 34 minutes gives 3 and 35 gives 4. From 55 to 59 minutes
        // the result is 6, so the hour moves forward (12 wraps to 1) and the color count resets to
        // 0. For example, 11:57 becomes 12 with color 0.
        colorIndex = Math.round(minute / 10.0f);
        if (colorIndex == 6) {
            if (hour == 12)
                hour = 1;
            else
                hour += 1;
            colorIndex = 0;
        }
        // For example, 7:23 gives red 1, white 2 and color 2, and 12 gives red 2 and white 2.
        redIndex = hour / 5;
        whiteIndex = hour % 5;
        // The tags hold the counts so blinkLight can read the next light's count when it moves on.
        redLightView.setTag(redIndex);
        whiteLightView.setTag(whiteIndex);
        colorLightView.setTag(colorIndex);
        com.litesuits.android.b.a_2.c(TAG, "red: " + redIndex + "  white: " + whiteIndex + "  color: " + colorIndex);
        redLightView.setVisibility(View.INVISIBLE);
        whiteLightView.setVisibility(View.INVISIBLE);
        colorLightView.setVisibility(View.INVISIBLE);
        tipsView.setImageResource(R.drawable.ic_light_tips);
        tipsView.setOnClickListener(null);
        if (redIndex > 0) {
            blinkLight(redLightView, redIndex);
        } else if (whiteIndex > 0) {
            blinkLight(whiteLightView, whiteIndex);
        } else if (colorIndex > 0) {
            blinkLight(colorLightView, colorIndex);
        } else {
            tipsView.setImageResource(R.drawable.ic_light_play);
            tipsView.setOnClickListener(this);
        }
    }


    public final void blinkLight(View lightView, int times) {
        // Lights with a count of zero or less are skipped in the order red, white, color. Reaching
        // the color light with nothing to blink shows the play button and stops. Each tag must
        // hold an Integer for the unboxing casts.
        while (times <= 0) {
            if (lightView == redLightView) {
                lightView = whiteLightView;
                times = (int) whiteLightView.getTag();
            } else if (lightView == whiteLightView) {
                lightView = colorLightView;
                times = (int) colorLightView.getTag();
            } else {
                tipsView.setImageResource(R.drawable.ic_light_play);
                tipsView.setOnClickListener(this);
                return;
            }
        }

        // One fade-in from invisible to opaque, after a 600 ms delay, lasting 1000 ms. The
        // listener receives this activity and the light being animated.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartOffset(600);// 每闪一次之间的间隔
        animation.setDuration(1000);// 每闪一次的时间
        animation.setAnimationListener(new LightClockBlinkListener(this, lightView));

        lightView.startAnimation(animation);

    }

    @Override
    public void onClick(View v) {
        // Only the tips view is registered here, and only while it shows the play icon. The tap
        // recomputes the time and starts the blinking again.
        initTopBar();
    }
}
