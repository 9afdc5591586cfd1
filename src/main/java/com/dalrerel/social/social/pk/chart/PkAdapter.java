/*
 * Feeds a ranked friend list that can switch between three rankings: bong minutes, calories and
 * sleep. displayType picks which of the three public lists getCount, getFriend and getView read.
 * Tapping a tab in the sticky header sets displayType and calls notifyDataSetChanged, so the rows
 * and the tab colors redraw together. Each row shows a rank, avatar, name and a description styled
 * with spans. The header and section methods put every row under one header and one section at
 * position 0.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.bong.R;
import com.dalrerel.social.model.res.BongMinutes;
import com.dalrerel.social.model.res.CalAndSleep;
import com.dalrerel.social.model.res.Friend;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public final class PkAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer, StickyListHeadersAdapter {
    /**
     * Plain int constants; displayType must hold one of them, otherwise getCount returns 0 and
     * getFriend returns null.
     */
    public static final class PkType {
        public static final int BONG_TIME = 1;
        public static final int CALORIES = 2;
        public static final int SLEEP = 3;
        private static final int[] VALUES = new int[]{BONG_TIME, CALORIES, SLEEP};

        public static int[] values() {
            // Hands out a copy so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected PkType() {
        }
    }

    final class ItemHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView descView;
        public TextView rankView;
        public TextView rankTopView;
    }

    final class TopBarHolder {
        public TextView bongTimeView;
        public TextView caloriesView;
        public TextView sleepView;
    }

    /**
     * Starts on the bong-time ranking; onClick changes it, and callers may set it directly since
     * it is public.
     */
    public int displayType = PkType.BONG_TIME;
    /**
     * Callers fill or replace these public lists and then refresh the adapter. A row's rank is
     * shown as its position plus one, so each list's order is the ranking shown.
     */
    public ArrayList<BongMinutes> bongMinutesList = new ArrayList<BongMinutes>();
    public ArrayList<CalAndSleep> caloriesList = new ArrayList<CalAndSleep>();
    public ArrayList<CalAndSleep> sleepList = new ArrayList<CalAndSleep>();

    private final Context context;
    private LayoutInflater inflater;

    public PkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One section starting at position 0 with the label '0' backs the SectionIndexer methods
        // at the end.
        sectionPositions = new int[]{0};
        sectionLabels = new Character[]{'0'};
    }

    @Override
    public int getCount() {
        switch (displayType) {
            case PkType.BONG_TIME:
                return bongMinutesList.size();
            case PkType.CALORIES:
                return caloriesList.size();
            case PkType.SLEEP:
                return sleepList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return (Friend) getFriend(position);
    }

    /**
     * Reads the list chosen by displayType; an out-of-range position throws from ArrayList.get,
     * and an unknown displayType yields null, which getView skips.
     */
    public Friend getFriend(int position) {
        Friend friend = null;
        switch (displayType) {
            case PkType.BONG_TIME:
                friend = bongMinutesList.get(position);
                break;
            case PkType.CALORIES:
                friend = caloriesList.get(position);
                break;
            case PkType.SLEEP:
                friend = sleepList.get(position);
                break;
        }
        return friend;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Child views are looked up once when a row is inflated; recycled rows find them again
        // through the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.li_pk_list, null);
            holder = new ItemHolder();
            holder.rankTopView = (TextView) convertView.findViewById(R.id.mTvRankTop);
            holder.rankView = (TextView) convertView.findViewById(R.id.mTvRank);
            holder.nameView = (TextView) convertView.findViewById(R.id.mEtName);
            holder.descView = (TextView) convertView.findViewById(R.id.mTvDes);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.mIvAvatar);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Friend friend = getFriend(position);
        // With a null friend, a recycled row keeps showing its previous contents.
        if (friend != null) {
            // The first three positions show the number in the rankTopView badge, and the rest
            // show it in the plain rankView. E.g. position 0 shows badge "1", and position 3 shows
            // plain "4". Both branches set both visibilities because a recycled row may have been
            // in the other state.
            if (position < 3) {
                holder.rankTopView.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
                holder.rankTopView.setText("" + (position + 1));
            } else {
                holder.rankTopView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.VISIBLE);
                holder.rankView.setText("" + (position + 1));
            }
            // The default image is set before loadAvatar, so a recycled row does not keep the
            // previous friend's picture while the new one loads.
            holder.avatarView.getBackground().setLevel(friend.color);
            holder.avatarView.setImageResource(R.drawable.avatar_def);
            holder.nameView.setText(friend.name);
            UserCenter.loadAvatar(holder.avatarView, friend.fuid, BongSdk.getInstance().getAvatarUrl(friend.fuid));

            // Each branch casts the friend to the element type of the list displayType selected:
            // BongMinutes for bong time, CalAndSleep for calories and sleep.
            switch (displayType) {
                case PkType.BONG_TIME: {
                    BongMinutes bongMinutes = (BongMinutes) friend;
                    holder.rankTopView.setBackgroundResource(R.drawable.bg_rank_yellow);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.pk_name));
                    holder.rankView.setTextColor(context.getResources().getColor(R.color.pk_rank));
                    // Builds e.g. "bong了 35 分钟". The prefix is grey, and the number gets the
                    // pk_min color at 1.2 times the size. The spans end exclusive at their end
                    // index, so text appended afterwards, like the trailing unit, does not inherit
                    // them.
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append("bong了 ");
                    int startIdx = span.length();
                    // The grey span is set only after the prefix is appended, and startIdx records
                    // where the number will begin.
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), 0, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.append(bongMinutes.bongMins + "");
                    int endIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_min)), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(new RelativeSizeSpan(1.2f), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.append(" 分钟");
                    holder.descView.setText(span);
                    break;
                }
                case PkType.CALORIES: {
                    CalAndSleep calTemp = (CalAndSleep) friend;
                    holder.rankTopView.setBackgroundResource(R.drawable.bg_rank_yellow);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.pk_name));
                    holder.rankView.setTextColor(context.getResources().getColor(R.color.pk_rank));
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append("消耗了 ");
                    int startIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), 0, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // formatEnergy produces the number text, and kjUnit supplies the unit label
                    // appended after it.
                    span.append(BongSdk.getInstance().formatEnergy(calTemp.calories));
                    int endIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_min)), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(new RelativeSizeSpan(1.2f), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.append(" ").append(BongSdk.getInstance().kjUnit).append("热量");
                    // startIdx is reused as the end of the unit-and-suffix text, which the next
                    // span colors grey from endIdx.
                    startIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), endIdx, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.descView.setText(span);
                    break;
                }
                case PkType.SLEEP: {
                    CalAndSleep sleepTemp = (CalAndSleep) friend;
                    // Sleep uses the blue badge and the sleep colors; the other two rankings share
                    // the yellow badge.
                    holder.rankTopView.setBackgroundResource(R.drawable.bg_rank_blue);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.pk_name_sleep));
                    holder.rankView.setTextColor(context.getResources().getColor(R.color.pk_rank_sleep));
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append("睡了 ");
                    int startIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), 0, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // E.g. sleepNum 135 gives 2 hours and 15 minutes, shown as "睡了 2 小时 15 分钟". 45
                    // gives 0 hours, so the hour part is skipped and it reads "睡了 45 分钟".
                    int sleepHour = sleepTemp.sleepNum / 60; // 睡眠多少小时
                    int sleepMinutes = sleepTemp.sleepNum % 60; // 剩余多少分钟
                    if (sleepHour > 0) {
                        span.append(sleepHour + " ");
                        int endIdx = span.length();
                        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_min_sleep)), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new RelativeSizeSpan(1.2f), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.append("小时 ");
                        // startIdx moves past the hour label, so the minutes number span below
                        // starts after it.
                        startIdx = span.length();
                        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), endIdx, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    span.append(sleepMinutes + " ");
                    int endIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_min_sleep)), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(new RelativeSizeSpan(1.2f), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.append("分钟");
                    startIdx = span.length();
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pk_grey)), endIdx, startIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.descView.setText(span);
                    break;
                }
            }
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TopBarHolder holder;
        if (convertView == null) {
            // The three tabs get this adapter as their click listener only once, when the header
            // is first inflated; recycled headers keep it.
            convertView = inflater.inflate(R.layout.pk_list_view_top_bar, parent, false);
            holder = new TopBarHolder();
            holder.bongTimeView = (TextView) convertView.findViewById(R.id.mTvBongTime);
            holder.caloriesView = (TextView) convertView.findViewById(R.id.mTvCalaries);
            holder.sleepView = (TextView) convertView.findViewById(R.id.mTvSleep);
            holder.bongTimeView.setOnClickListener(this);
            holder.caloriesView.setOnClickListener(this);
            holder.sleepView.setOnClickListener(this);
            convertView.setTag(holder);

        } else {
            holder = (TopBarHolder) convertView.getTag();
        }
        // The tab of the current ranking turns white, and the other two take their own tab colors.
        // An unknown displayType leaves the colors from the last bind.
        switch (displayType) {
            case PkType.BONG_TIME:
                holder.bongTimeView.setTextColor(context.getResources().getColor(R.color.white));
                holder.caloriesView.setTextColor(context.getResources().getColor(R.color.pk_calaries_text));
                holder.sleepView.setTextColor(context.getResources().getColor(R.color.pk_sleep_text));
                break;
            case PkType.CALORIES:
                holder.bongTimeView.setTextColor(context.getResources().getColor(R.color.pk_bong_time_text));
                holder.caloriesView.setTextColor(context.getResources().getColor(R.color.white));
                holder.sleepView.setTextColor(context.getResources().getColor(R.color.pk_sleep_text));
                break;
            case PkType.SLEEP:
                holder.bongTimeView.setTextColor(context.getResources().getColor(R.color.pk_bong_time_text));
                holder.caloriesView.setTextColor(context.getResources().getColor(R.color.pk_calaries_text));
                holder.sleepView.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvBongTime) {
            displayType = PkType.BONG_TIME;
        } else if (id == R.id.mTvCalaries) {
            displayType = PkType.CALORIES;
        } else if (id == R.id.mTvSleep) {
            displayType = PkType.SLEEP;
        }
        // A view id matching no tab leaves displayType as it was, but the list still refreshes.
        this.notifyDataSetChanged();
    }

    private Character[] sectionLabels;

    private int[] sectionPositions;

    @Override
    public long getHeaderId(int position) {
        // Every row reports header id 1, so the sticky list shows a single header above the whole
        // list.
        return 1;
    }

    @Override
    public int getPositionForSection(int section) {
        // Ignores the requested section and returns the single stored position, 0.
        return sectionPositions[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionLabels;
    }
}
