/*
 * Adapter for a day's timeline, one row per TimeLineBlock in the public blocks list. getView sizes
 * each row by the block's duration. It picks the icon and line colour from the block type and
 * shows the clock and end time only on the first row. It also attaches an ExpandClickListener and
 * a TagClickListener keyed by the row position. ExpandClickListener rewrites blocks, pivotTime and
 * blockEndTime through this adapter, so the list content can change under a click.
 */
package com.dalrerel.curve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.algorithm.TimeLineBlock;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.ClockView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间线的适配器
 */
public class TimeLineAdapter extends BaseAdapter {
    Context context;
    /**
     * 所属时间线
     */
    public TimeLineDay day;
    /**
     * 列表对应的数据
     */
    public List<TimeLineBlock> blocks = new ArrayList<TimeLineBlock>();
    /**
     * Set by ExpandClickListener to the end time of the clicked session.
     */
    public long pivotTime;

    /** The day's calories, set with the blocks by BongDayFragment. */
    public double calories;

    /** The pager position of the day shown (999 is today), set with the blocks. */
    public int dayPosition;

    /**
     * Also set to the clicked session's end time by ExpandClickListener; nothing in this class
     * reads it.
     */
    public long blockEndTime;
    /**
     * 24-hour clock used for both start and end labels; the constructor sets it to the device's
     * default zone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private Calendar calendar = Calendar.getInstance();
    private String className = TimeLineAdapter.class.getSimpleName();
    private BongSdk sdk = BongSdk.getInstance();

    public OnRangeChangeListener curveAdapter;

    public TimeLineAdapter(Context paramContext) {
        context = paramContext;
        timeFormat.setTimeZone(TimeZone.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());
    }

    public int getCount() {
        return blocks.size();
    }

    /**
     * Returns null for out-of-range positions, so callers that index past the list get null rather
     * than an exception.
     */
    public final TimeLineBlock getBlock(int paramInt) {
        if ((paramInt < 0) || (paramInt >= getCount())) {
            return null;
        }
        return blocks.get(paramInt);
    }

    public Object getItem(int paramInt) {
        return getBlock(paramInt);
    }

    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Builds or recycles a row view, then rebinds every child on each call so no state from a
     * recycled row carries over, apart from the icon and colour noted at the type switch.
     */
    public View getView(
            final int position, View convertView,
            final ViewGroup parent) {
        TimeLineViewHolder holder;
        View paramView = convertView;
        if (paramView == null) {
            paramView = LayoutInflater.from(context).inflate(
                    R.layout.item_session_line_info, null);
            holder = new TimeLineViewHolder();
            holder.container = (ViewGroup) paramView.findViewById(R.id.mContainer);
            holder.clockContainer = paramView.findViewById(R.id.mClockContainer);
            holder.clock = (ClockView) paramView.findViewById(R.id.mClock);
            holder.splitTop = paramView.findViewById(R.id.split_top);
            holder.lineColor = paramView.findViewById(R.id.v_line_color);
            holder.hiEventIcon = paramView.findViewById(R.id.iv_hi_event);
            holder.lineSplit = paramView.findViewById(R.id.v_line_split);
            holder.splitBottom = paramView.findViewById(R.id.split_bottom);

            holder.startTime = (TextView) paramView
                    .findViewById(R.id.tv_line_start_time);
            holder.endTime = (TextView) paramView
                    .findViewById(R.id.tv_line_end_time);
            holder.lineIcon = (ImageView) paramView
                    .findViewById(R.id.iv_line_icon);
            holder.expandIcon = (ImageView) paramView
                    .findViewById(R.id.iv_expend);

            holder.gpsIcon = (ImageView) paramView
                    .findViewById(R.id.iv_gps);
            holder.description = (TextView) paramView
                    .findViewById(R.id.tv_line_description);
            holder.sleepScore = (RatingBar) paramView
                    .findViewById(R.id.rb_line_sleep_score);
            holder.totalTime = (TextView) paramView
                    .findViewById(R.id.tv_line_total_time);

            paramView.setTag(holder);
        } else {
            holder = (TimeLineViewHolder) paramView.getTag();
        }
        TimeLineBlock item = getBlock(position);
        ViewGroup.LayoutParams localLayoutParams = holder.container.getLayoutParams();
        int paramInt;
        if (localLayoutParams == null) {
            localLayoutParams = new AbsListView.LayoutParams(-1, -2);
        }
        if ((position >= 0) && (position < getCount())) {
            // The duration in hours is clamped to 1.5 to 4, and each hour is 50 dp. For 90 minutes
            // at density 2, 1.5 × 2 × 50 + 0.5 → 150 px, and the first row adds 2 × 43 → 236 px.
            // Six hours is capped at 4 hours, or 200 dp.
            double result = Math.min(4.0D, Math.max(1.5D, getBlock(position).getTotalTimeToMinutes() / 60D));

            if (position == 0) {
                // The first row gets 43 dp more for the clock header. A single-row list takes this
                // branch, so it never gets the last row's 16 dp.
                paramInt = (int) (result * sdk.density * 50 + 0.5 + sdk.density * 43);
            } else if (position == getCount() - 1) {
                paramInt = (int) (result * sdk.density * 50 + 0.5 + sdk.density * 16);
            } else {
                paramInt = (int) (result * sdk.density * 50 + 0.5);
            }
        } else {
            // Positions outside the list fall back to WRAP_CONTENT.
            paramInt = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        localLayoutParams.height = paramInt;
        holder.container.setLayoutParams(localLayoutParams);

        View lineColor = holder.lineColor;
        ImageView lineIcon = holder.lineIcon;

        // Types not listed here leave the icon and line colour as the recycled view last had them.
        switch (item.type) {
            case 100:
            case 101:
            case 102:
            case 103:
                lineIcon.setImageResource(R.drawable.icon_sleep);
                lineColor.setBackgroundResource(R.color.line_color_sleep);
                break;
            case 204:
                lineIcon.setImageResource(R.drawable.icon_run);
                lineColor.setBackgroundResource(R.color.line_color_run);
                break;
            case 205:
                lineIcon.setImageResource(R.drawable.ic_swim);
                lineColor.setBackgroundResource(R.color.line_color_swim);
                break;
            case 206:
                lineIcon.setImageResource(R.drawable.ic_bike);
                lineColor.setBackgroundResource(R.color.line_color_bike);
                break;
            case 201:
                lineIcon.setImageResource(R.drawable.icon_light_sport);
                lineColor.setBackgroundResource(R.color.line_color_warming_up);
                break;
            case 202:
                lineIcon.setImageResource(R.drawable.icon_strides);
                lineColor.setBackgroundResource(R.color.line_color_stride);
                break;
            case 203:
                lineIcon.setImageResource(R.drawable.icon_sport);
                lineColor.setBackgroundResource(R.color.line_color_sport);
                break;
            case 301:
                lineIcon.setImageResource(R.drawable.icon_quiet);
                lineColor.setBackgroundResource(R.color.line_color_quiet);
                break;
            case 302:
                lineIcon.setImageResource(R.drawable.icon_walk);
                lineColor.setBackgroundResource(R.color.line_color_walk);
                break;
            case 303:
                lineIcon.setImageResource(R.drawable.ic_vehicle);
                lineColor.setBackgroundResource(R.color.line_color_vehicle);
                break;
            case 304:
                lineIcon.setImageResource(R.drawable.icon_activity);
                lineColor.setBackgroundResource(R.color.line_color_activity);
                break;
            case 6:
                lineIcon.setImageResource(R.drawable.icon_ouch);
                lineColor.setBackgroundResource(R.color.line_color_ouch);
                break;
            case 5:
                lineIcon.setImageResource(R.drawable.icon_charging);
                lineColor.setBackgroundResource(R.color.line_color_charging);
                break;
            case 4:
                lineIcon.setImageResource(R.drawable.icon_takeoff);
                lineColor.setBackgroundResource(R.color.line_color_take_off);
                break;
        }

        holder.startTime.setText(timeFormat.format(new Date(item.startTime)));
        // Only the first row shows the top divider, the clock and the end-time label; the clock
        // shows the block's end time.
        if (position == 0) {
            holder.splitTop.setVisibility(View.VISIBLE);
            holder.clock.setTime(new Date(item.endTime));
            holder.clockContainer.setVisibility(View.VISIBLE);
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText(timeFormat.format(new Date(item.endTime)));
        } else {
            holder.splitTop.setVisibility(View.GONE);
            holder.clockContainer.setVisibility(View.GONE);
            holder.endTime.setVisibility(View.GONE);
        }
        // The last row replaces the connecting line with the bottom divider.
        if (position == getCount() - 1) {
            holder.lineSplit.setVisibility(View.GONE);
            holder.splitBottom.setVisibility(View.VISIBLE);
        } else {
            holder.lineSplit.setVisibility(View.VISIBLE);
            holder.splitBottom.setVisibility(View.GONE);
        }

        if (item.isGps()) {
            holder.gpsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.gpsIcon.setVisibility(View.GONE);
        }

        // Sleep blocks never get an expand icon. The first block of an expanded group shows
        // collapse, a session shows expand, and resource 0 clears the icon.
        if (!item.isSleepType() && item.isBlock()
                && item.isFirstItemBlock()) {
            holder.expandIcon.setImageResource(R.drawable.icon_collapse);
        } else if (!item.isSleepType() && item.isSession()) {
            holder.expandIcon.setImageResource(R.drawable.icon_expand);
        } else {
            holder.expandIcon.setImageResource(0);
        }
        // The position tag is read back by ExpandClickListener; a new listener is attached on
        // every bind.
        holder.expandIcon.setTag(Integer.valueOf(position));
        holder.expandIcon.setOnClickListener(new ExpandClickListener(this));

        if (item.isHiBlock()) {
            holder.hiEventIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hiEventIcon.setVisibility(View.INVISIBLE);
        }
        // The hi-event icon gets the same position tag; it stays INVISIBLE, not GONE, so it keeps
        // its space in the layout.
        holder.hiEventIcon.setTag(Integer.valueOf(position));
        holder.hiEventIcon.setOnClickListener(new TagClickListener(this));

        holder.description.setText(item.getLineTitle(context));
        // Only sleep rows show the rating bar, filled from the block's score.
        if (item.isSleepType()) {
            holder.sleepScore.setRating((float) item.getScore());
            holder.sleepScore.setVisibility(View.VISIBLE);
        } else {
            holder.sleepScore.setVisibility(View.GONE);
        }

        holder.totalTime.setText(item.getLineDesc(context));

        // Blocks and sessions get different row backgrounds so the expanded blocks stand out.
        if (item.isBlock()) {
            paramView.setBackgroundResource(R.color.bkg_common_white);
        } else {
            paramView.setBackgroundResource(R.color.white);
        }

        return paramView;
    }

    /**
     * Caches every child view of a timeline row so rebinding avoids repeated findViewById calls.
     */
    final class TimeLineViewHolder {
        public View clockContainer;
        public View hiEventIcon;
        public ClockView clock;
        public View splitTop;
        public View lineColor;
        public View lineSplit;
        public View splitBottom;

        public TextView startTime;
        public TextView endTime;
        public ImageView lineIcon;
        public ImageView expandIcon;
        public ImageView gpsIcon;
        public TextView description;
        public RatingBar sleepScore;
        public TextView totalTime;
        public ViewGroup container;
    }

    /**
     * Callback for a range given as two ints; this adapter only holds one in curveAdapter and
     * never calls it.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(int paramInt1, int paramInt2);
    }

}
