/*
 * Renders a ranking share card from intent extras: the rank, a circular progress bar and a "beat
 * N% of users" line derived from rank and total, a tiered encouragement message, and a
 * type-specific description. onCreate does all the layout work and closes the screen early when
 * the total is zero. ShareType picks the background, icon, title and description text, where the
 * nickname and the value are each tinted with a color span. onStart then starts a ShareImageTask
 * on every start.
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.bong.R;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

public class ShareActivity extends BaseSupportActivity {

    private static String TAG = ShareActivity.class.getSimpleName();
    ProgressDialog progressDialog;
    /**
     * Root layout whose background onCreate swaps per share type.
     */
    LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pk_share);
        container = (LinearLayout) findViewById(R.id.mLlContainer);
        final TextView rank = (TextView) findViewById(R.id.mTvRank);
        final TextView rankDes = (TextView) findViewById(R.id.mTvRankDes);
        final TextView title = (TextView) findViewById(R.id.mTvTitle);
        final TextView des0 = (TextView) findViewById(R.id.mTvDes0);
        final TextView des1 = (TextView) findViewById(R.id.mTvDes1);
        final TextView des2 = (TextView) findViewById(R.id.mTvDes2);
        final ImageView icon = (ImageView) findViewById(R.id.imageView);
        final HoloCircularProgressBar bar = (HoloCircularProgressBar) findViewById(R.id.progressbar);
        // Every extra comes from the launching intent; absent numeric extras default to 0.
        ShareType type = (ShareType) getIntent().getSerializableExtra("type");
        String nickname = getIntent().getStringExtra("name");
        int rcc = getIntent().getIntExtra("rank", 0);
        int all = getIntent().getIntExtra("all", 0);
        int minute = getIntent().getIntExtra("minute", 0);
        double calories = getIntent().getDoubleExtra("calories", 0);
        int sleepMin = getIntent().getIntExtra("sleep", 0);
        // A zero total would divide by zero in the rate formula below, so the screen closes before
        // any view is filled.
        if (all == 0) {
            finish();
            return;
        }
        // Percentage of users ranked below this one, using integer division: rank 50 of 200 gives
        // 150*100/200 = 75. A rank above the total gives a negative rate, which lands in the first
        // message bucket.
        int rate = (all - rcc) * 100 / all;
        // First place is forced to 100, because the formula gives (all-1)*100/all: rank 1 of 100
        // would show 99, and rank 1 of 1 would show 0.
        if (rcc == 1) {
            rate = 100;
        }
        rank.setText(String.valueOf(rcc));
        // The bar takes a fraction, so a rate of 75 becomes 0.75.
        bar.setProgress(rate / 100f);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("打败了");
        // start and end bracket only the percentage text, so the 1.5x size span enlarges just the
        // number.
        int start = builder.length();
        builder.append(rate + "%");
        int end = builder.length();
        builder.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("的用户");
        rankDes.setText(builder);
        // des2 is hidden by default, and only the BongTime case shows it again.
        des2.setVisibility(View.GONE);
        String message = "";
        // Bounds are checked in ascending order, so each rate gets the first bucket it falls
        // under: 75 gets the 70–85 message, and only exactly 100 gets the last. A rate above 100,
        // possible only with a negative rank, leaves the message empty.
        if (rate < 30) {
            message = "有点弱哦，不要心存侥幸嘛，加油。";
        } else if (rate < 50) {
            message = "一般般啦，so，赶脚你可以更棒一些哦！";
        } else if (rate < 70) {
            message = "还不赖，奖励一颗棒棒糖。";
        } else if (rate < 85) {
            message = "排名很靠前咯，你是传说中别人家孩子吗？";
        } else if (rate < 100) {
            message = "好厉害，离完爆所有好友近在咫尺啊！";
        } else if (rate == 100) {
            message = "打败了所有好友，碉堡了！谁敢一战？";
        }
        des0.setText(message);

        // Each case sets the background, icon and title, then builds des1 with spans whose start
        // is captured before an append and whose end is captured after it, so only the nickname
        // and the value are colored.
        switch (type) {
            case BongTime:
                container.setBackgroundResource(R.drawable.share_back_yellow);
                icon.setImageResource(R.drawable.share_time);
                title.setText("bong时间");
                SpannableStringBuilder builder0 = new SpannableStringBuilder();
                int start0 = builder0.length();
                builder0.append(nickname);
                int end0 = builder0.length();
                builder0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sport)), start0, end0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder0.append("目前已经bong了");
                int start1 = builder0.length();
                builder0.append(String.valueOf(minute));
                int end1 = builder0.length();
                builder0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sport)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder0.append("分钟，");

                des1.setText(builder0);
                des2.setVisibility(View.VISIBLE);
                // Active points are minutes divided by 5 with the remainder dropped: 23 minutes
                // gives 4.
                des2.setText("相当于产生了" + (minute / 5) + "个活跃点");
                break;
            case Calories:
                container.setBackgroundResource(R.drawable.share_back_yellow);
                icon.setImageResource(R.drawable.share_calories);
                title.setText("热量消耗");
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                int start2 = builder1.length();
                builder1.append(nickname);
                int end2 = builder1.length();
                builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sport)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder1.append("目前已经消耗了 ");
                int start3 = builder1.length();
                // Calories pass through the SDK's energy formatter and are followed by sdk.kjUnit,
                // so the displayed number and unit come from the SDK rather than from this screen.
                builder1.append(sdk.formatEnergy(calories));
                int end3 = builder1.length();
                builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sport)), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.append(" ").append(sdk.kjUnit).append("热量");
                des1.setText(builder1);
                break;
            case Sleep:
                container.setBackgroundResource(R.drawable.share_back_blue);
                icon.setImageResource(R.drawable.share_sleep);
                title.setText("睡眠时长");
                // Only the sleep card recolors the progress bar; the other types keep the bar's
                // own colors.
                bar.setProgressColor(getResources().getColor(R.color.pb_sleep_fore));
                bar.setProgressBackgroundColor(getResources().getColor(R.color.pb_sleep_back));
                // Minutes split into hours and remainder: 125 gives "2小时5分钟", 120 drops the zero
                // minutes to give "2小时", 45 gives "45分钟", and 0 gives "0分钟".
                int hour = sleepMin / 60;
                int min = sleepMin % 60;
                String displayString;
                if (hour > 0) {
                    displayString = hour + "小时";
                    if (min > 0) {
                        displayString = displayString + min + "分钟";
                    }
                } else {
                    displayString = min + "分钟";
                }
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                int start4 = builder2.length();
                builder2.append(nickname);
                int end4 = builder2.length();
                builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sleep)), start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder2.append("今天睡了");
                int start5 = builder2.length();
                builder2.append(displayString);
                int end5 = builder2.length();
                builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.share_text_sleep)), start5, end5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                des1.setText(builder2);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreate, so the task starts after the card views are filled. A new task
        // is created on every start, including a return from the background.
        ShareImageTask task = new ShareImageTask(this);
        task.c(new Object[0]);
    }

    /**
     * The caller chooses the type through the "type" extra; the switch in onCreate has one case
     * for each constant.
     */
    public enum ShareType {
        BongTime,
        Calories,
        Sleep
    }
}
