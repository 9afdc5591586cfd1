/*
 * Builds a ranking card for a share screen from intent extras. The rank and the total give the
 * percentage of users beaten, which drives the circular progress bar, an enlarged percentage line
 * and a tiered remark. The share type then picks the background, icon, title, colours and a detail
 * sentence for sleep, active minutes or calories. A total of zero ends the activity before any
 * division; otherwise each start hands the activity to ShareLoader.
 */
package com.dalrerel.bong.social.pk;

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

import com.dalrerel.sdk.ResourceIds.ColorRes;
import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.BaseActivity;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

public class ShareActivity extends BaseActivity {

    private static String TAG = ShareActivity.class.getSimpleName();
    /**
     * Root layout whose background drawable is chosen per share type in the switch below.
     */
    LinearLayout container;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_pk_share);

        container = (LinearLayout) findViewById(IdRes.mLlContainer);
        TextView tvRank = (TextView) findViewById(IdRes.mTvRank);
        TextView tvRankDes = (TextView) findViewById(IdRes.mTvRankDes);
        TextView tvTitle = (TextView) findViewById(IdRes.mTvTitle);
        TextView tvDes0 = (TextView) findViewById(IdRes.mTvDes0);
        TextView tvDes1 = (TextView) findViewById(IdRes.mTvDes1);
        TextView tvDes2 = (TextView) findViewById(IdRes.mTvDes2);
        ImageView imageView = (ImageView) findViewById(IdRes.imageView);
        HoloCircularProgressBar pbProgressBar = (HoloCircularProgressBar) findViewById(IdRes.progressbar);

        // Missing numeric extras fall back to 0, which is why the total is checked before it is
        // used as a divisor.
        ShareType shareType = (ShareType) getIntent().getSerializableExtra("type");
        String name = getIntent().getStringExtra("name");
        int rank = getIntent().getIntExtra("rank", 0);
        int all = getIntent().getIntExtra("all", 0);

        int minute = getIntent().getIntExtra("minute", 0);
        double calories = getIntent().getDoubleExtra("calories", 0);
        int sleep = getIntent().getIntExtra("sleep", 0);

        // A total of zero would divide by zero on the next line; finishing inside onCreate makes
        // the system skip onStart, so ShareLoader does not run for this instance.
        if (all == 0) {
            finish();
        } else {
            // Integer division truncates, so rank 3 of 8 gives 5 * 100 / 8 = 62. First place is
            // forced to 100 because the formula alone gives (all - 1) * 100 / all, for example 75
            // for rank 1 of 4. A rank of 0 also yields 100.
            int percent = (all - rank) * 100 / all;
            if (rank == 1) percent = 100;

            tvRank.setText(rank + "");

            // The bar takes a fraction, so 62 becomes 0.62.
            pbProgressBar.setProgress(percent / 100f);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("打败了");
            // The two indices bracket only the percentage, so just that segment is drawn 1.5 times
            // larger. The exclusive-exclusive flag keeps the suffix appended afterwards outside
            // the span.
            int fromIndex = stringBuilder.length();
            stringBuilder.append(percent + "%");
            int itoIndex = stringBuilder.length();
            stringBuilder.setSpan(new RelativeSizeSpan(1.5F), fromIndex, itoIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append("的用户");
            tvRankDes.setText(stringBuilder);

            // Hidden by default; only the BongTime case makes it visible again.
            tvDes2.setVisibility(View.GONE);

            String des = "";
            // The first matching tier wins, so 62 lands in the under-70 tier. Exactly 100 arises
            // only for rank 1 or rank 0. A value above 100, which needs a negative rank, matches
            // no tier and leaves the text empty.
            if (percent < 30) {
                des = "有点弱哦，不要心存侥幸嘛，加油。";
            } else if (percent < 50) {
                des = "一般般啦，so，赶脚你可以更棒一些哦！";
            } else if (percent < 70) {
                des = "还不赖，奖励一颗棒棒糖。";
            } else if (percent < 85) {
                des = "排名很靠前咯，你是传说中别人家孩子吗？";
            } else if (percent < 100) {
                des = "好厉害，离完爆所有好友近在咫尺啊！";
            } else if (percent == 100) {
                des = "打败了所有好友，碉堡了！谁敢一战？";
            }
            tvDes0.setText(des);

            switch (shareType) {
                case Sleep: {

                    container.setBackgroundResource(DrawableIds.share_back_blue);
                    imageView.setImageResource(DrawableIds.share_sleep);
                    tvTitle.setText("睡眠时长");
                    // Only the sleep card recolours the progress bar; the other cases keep the
                    // colours from the layout.
                    pbProgressBar.setProgressColor(getResources().getColor(ColorRes.pb_sleep_fore));
                    pbProgressBar.setProgressBackgroundColor(getResources().getColor(ColorRes.pb_sleep_back));

                    // Sleep is given in minutes and split into hours and minutes. 135 shows 2
                    // hours and 15 minutes, 120 drops the minutes part, 45 shows minutes only, and
                    // 0 shows zero minutes.
                    int hour = sleep / 60;
                    int min = sleep % 60;
                    String sleepText = "";
                    if (hour > 0) {
                        sleepText = hour + "小时";
                        if (min > 0)
                            sleepText += min + "分钟";
                    } else {
                        sleepText = min + "分钟";
                    }

                    // The name and the value are coloured separately by recording the builder
                    // length before and after each append. The fixed text between them keeps the
                    // default colour.
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int from = sb.length();
                    sb.append(name);
                    int to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sleep)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append("今天睡了");
                    from = sb.length();
                    sb.append(sleepText);
                    to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sleep)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvDes1.setText(sb);

                }
                break;
                case BongTime: {
                    container.setBackgroundResource(DrawableIds.share_back_yellow);
                    imageView.setImageResource(DrawableIds.share_time);
                    tvTitle.setText("bong时间");

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int from = sb.length();
                    sb.append(name);
                    int to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sport)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append("目前已经bong了");
                    from = sb.length();
                    sb.append(minute + "");
                    to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sport)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append("分钟，");
                    tvDes1.setText(sb);

                    tvDes2.setVisibility(View.VISIBLE);
                    // Integer division credits one unit per five whole minutes, so 23 minutes
                    // gives 4 and the remainder is dropped.
                    tvDes2.setText("相当于产生了" + minute / 5 + "个活跃点");
                }
                break;
                case Calories: {
                    container.setBackgroundResource(DrawableIds.share_back_yellow);
                    imageView.setImageResource(DrawableIds.share_calories);
                    tvTitle.setText("热量消耗");

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int from = sb.length();
                    sb.append(name);
                    int to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sport)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append("目前已经消耗了 ");
                    from = sb.length();
                    // The number is formatted by CalorieUtils and followed by CalorieUtils.unit,
                    // so both come from the same helper.
                    sb.append(CalorieUtils.formatCalories(calories));
                    to = sb.length();
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.share_text_sport)), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(" ").append(CalorieUtils.unit).append("热量");
                    tvDes1.setText(sb);
                }
                break;
            }
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the load repeats each time and not
        // only after creation.
        new ShareLoader(this).load();
    }

}
