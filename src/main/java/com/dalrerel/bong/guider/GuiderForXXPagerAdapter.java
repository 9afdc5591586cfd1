/*
 * Builds the seven pages of GuiderForXXActivity. Each page inflates guider_frag with its drawable
 * from the image list and a hard-coded title image and texts; page 6 instead inflates
 * guider_for_xx_frag_last. Page 5 hands the static firstUseTime to LoadFirstUseTimeTask to fill
 * whenever it is not yet positive. When page 6 is built with a positive firstUseTime, it computes
 * bongDays, shows it, and wires the share button to GuiderForXXShareListener, whose ShareTask
 * reads bongDays back.
 */
package com.dalrerel.bong.guider;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.Calendar;
import java.util.List;

public final class GuiderForXXPagerAdapter extends PagerAdapter {

    /**
     * Day count shown on the last page and read by ShareTask. It stays -1 until page 6 computes
     * it, and being static it is shared by every instance of this adapter for the life of the
     * process.
     */
    public static int bongDays = -1;
    /**
     * Epoch millis of the first binding, written by LoadFirstUseTimeTask: -1 before any load, 0
     * after a failed or pre-2000 result, otherwise the bind time.
     */
    public static long firstUseTime = -1;

    /**
     * Drawable ids indexed by page position; a null list makes getCount return 0 and getImageResId
     * return 0.
     */
    private List<Integer> images = null;

    Context context;
    Activity activity;

    public GuiderForXXPagerAdapter(Context ctx, Activity act, List<Integer> imgs) {
        context = ctx;
        activity = act;
        images = imgs;

    }

    // 页面超出缓存范围时调用，将其移除
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    // 返回要滑动的VIew的个数
    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Every page starts from the common layout; for page 6 the switch replaces child, so this
        // first view is not the one returned.
        View child = LayoutInflater.from(context).inflate(R.layout.guider_frag, null);
        ImageView iv = (ImageView) child.findViewById(R.id.iv_guider);
        iv.setImageResource(getImageResId(position));
        switch (position) {
            case 0:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_1_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("点亮屏幕");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("操作bong需要先点亮屏幕");
                break;
            case 1:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_for_xx_2_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("应用切换");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("左右滑动可以在时间、卡路里、Hi 切换");
                break;
            case 2:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_for_xx_3_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("模式切换");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("上下滑动可以切换不同的应用模式");
                break;
            case 3:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_5_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("独特的主动运动激励方式");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("进入运动状态时bong会震动并帮你计时、热量消耗、距离");
                break;
            case 4:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_for_xx_5_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("消息提醒");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("手表显示来电、bong消息、微信、QQ消息，可以快速开启或关闭");
                break;
            case 5:
                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_6_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("数据同步");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("佩戴bong无需任何多余操作，自动识别十一种状态");
                if (firstUseTime <= 0L) {
                    // Requested only while no positive time is stored (-1 or 0), so a successful
                    // load is not repeated when this page is rebuilt.
                    new LoadFirstUseTimeTask(this).c(new Object[0]);
                }
                break;
            case 6:
                // 最后一页使用单独的布局
                child = LayoutInflater.from(context).inflate(R.layout.guider_for_xx_frag_last, null);
                ImageView ivLast = (ImageView) child.findViewById(R.id.iv_guider);
                ivLast.setImageResource(getImageResId(position));

                ((ImageView) child.findViewById(R.id.iv_title)).setImageResource(R.drawable.guider_7_title);
                ((TextView) child.findViewById(R.id.tv_title)).setText("功能探索");
                ((TextView) child.findViewById(R.id.tv_desc)).setText("bong还提供了来电提醒、智能闹钟、定时器、控制智能家居等功能，等待你的进一步探索");
                // Uses whatever firstUseTime holds when page 6 is built; if no positive value has
                // been stored yet, the day text and the share button's listener are left unset.
                if (firstUseTime > 0L) {
                    Calendar cStart = Calendar.getInstance();
                    cStart.setTimeInMillis(firstUseTime);
                    // Start is the first-use time truncated to the start of its hour; the hour
                    // itself is kept.
                    cStart.set(Calendar.MINUTE, 0);
                    cStart.set(Calendar.SECOND, 0);
                    cStart.set(Calendar.MILLISECOND, 0);
                    long startEpoch = cStart.getTimeInMillis();
                    Calendar cEnd = Calendar.getInstance();
                    // End is the last millisecond of the current day, by the SDK's corrected
                    // clock.
                    cEnd.setTimeInMillis(BongSdk.getInstance().getCorrectedTime());
                    cEnd.set(Calendar.HOUR_OF_DAY, 23);
                    cEnd.set(Calendar.MINUTE, 59);
                    cEnd.set(Calendar.SECOND, 59);
                    cEnd.set(Calendar.MILLISECOND, 999);
                    long endEpoch = cEnd.getTimeInMillis();
                    // Counts whole 86,400,000 ms days in the span and adds one for any remainder.
                    // Example: first use at 10:25 on day D becomes 10:00; on day D+2 the end is
                    // 23:59:59.999, so the span is 2 days 13:59:59.999 and the count is 2 + 1 = 3.
                    bongDays = ((int) ((endEpoch - startEpoch) / (24 * 3600000))) + ((((endEpoch - startEpoch) % (24 * 3600000)) == 0) ? 0 : 1);
                    ((TextView) child.findViewById(R.id.tv_use_bong_many_days)).setText(context.getString(R.string.guider_share_title_txt, bongDays));
                    // ShareTask reaches this adapter's activity and context through the listener
                    // it is given.
                    child.findViewById(R.id.shareButton).setOnClickListener(new GuiderForXXShareListener(this));
                }
                break;
            default:
                break;
        }

        // The view is both added to the pager and returned as the page key; isViewFromObject
        // matches it by identity and destroyItem removes it.
        view.addView(child);
        return child;
    }

    private int getImageResId(int position) {
        int srcResId = 0;
        // A null list or a position outside 0..size-1 yields 0 instead of throwing.
        if (images != null && position < images.size() && position >= 0) {
            srcResId = images.get(position);
        }
        return srcResId;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    // 数据刷新时始终重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
