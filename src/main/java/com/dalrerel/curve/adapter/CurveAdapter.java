/*
 * List adapter that draws one horizontal CurveView per BongDailyBlock in the public blocks list.
 * Row heights come from each block's measureHeight plus extra half-button space at the list ends.
 * Stroke width and colour depend on whether the block is a session, is expanded, or is a bong
 * block. All rows share one gradient shader built in the constructor from the screen width. The
 * background follows the SDK theme unless themeMode is set.
 */
package com.dalrerel.curve.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.CurveView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 曲线页面的列表适配器
 *
 */
public final class CurveAdapter extends BaseAdapter {

    /**
     * Stroke widths in pixels: expandWidth is for non-session or expanded blocks, and
     * collapsedWidth is for collapsed sessions.
     */
    private int expandWidth, collapsedWidth;
    /**
     * With -1, the SDK theme decides between the light and night backgrounds; any other value
     * always picks the night colours.
     */
    public int themeMode = -1;
    /**
     * Half the session button height, added to the first and last rows; a single row gets it
     * twice.
     */
    private float halfButtonHeight;
    public List<BongDailyBlock> blocks = new ArrayList<BongDailyBlock>();
    Context context;

    private BongSdk sdk = BongSdk.getInstance();
    private int screenWidth = sdk.displayMetrics.widthPixels;

    /**
     * One shader is shared by every row. It runs horizontally from 20% to 80% of the screen width,
     * from the sleep colour through four line_center stops to the sport colour, and is clamped to
     * the end colours outside that span.
     */
    Shader gradient;
    private Calendar calendar = Calendar.getInstance();

    public CurveAdapter(Context paramContext, int themeMode) {
        context = paramContext;
        this.themeMode = themeMode;
        Resources resources = context.getResources();
        halfButtonHeight = resources.getDimensionPixelSize(R.dimen.session_btn_height) / 2f;
        expandWidth = resources.getDimensionPixelSize(R.dimen.curve_width_expand);
        collapsedWidth = resources.getDimensionPixelSize(R.dimen.curve_width_no_expand);
        gradient = new LinearGradient(screenWidth * 0.2f, 0f, screenWidth * 0.8f, 0f, new int[]{
                resources.getColor(R.color.sleep), resources.getColor(R.color.line_center),
                resources.getColor(R.color.line_center), resources.getColor(R.color.line_center),
                resources.getColor(R.color.line_center), resources.getColor(R.color.sport)}, null,
                Shader.TileMode.CLAMP);
    }

    public final int getCount() {
        return blocks.size();
    }

    /**
     * Out-of-range positions give null, so getItem never throws for a bad index.
     */
    private BongDailyBlock getBlock(int paramInt) {
        if ((paramInt < 0) || (paramInt >= getCount())) {
            return null;
        }
        return blocks.get(paramInt);
    }

    public final Object getItem(int paramInt) {
        return getBlock(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        int i;
        View localView;
        CurveAdapter.SessionViewHolder localSessionViewHolder;
        if (paramView == null) {
            localView = LayoutInflater.from(context).inflate(
                   R.layout.guider_item_session_curve, null);
            localSessionViewHolder = new CurveAdapter.SessionViewHolder();
            localSessionViewHolder.container = ((LinearLayout) localView);
            localView.setTag(localSessionViewHolder);
        } else {
            localView = paramView;
            localSessionViewHolder = (CurveAdapter.SessionViewHolder) paramView.getTag();
        }
        // A recycled container still holds the previous row's CurveView; clearing it first keeps
        // exactly one curve per row, because a new one is added below.
        localSessionViewHolder.container.removeAllViews();
        ViewGroup.LayoutParams localLayoutParams = localSessionViewHolder.container
                .getLayoutParams();
        if (localLayoutParams == null) {
            localLayoutParams = new AbsListView.LayoutParams(-1, -2);
        }
        // Height is the block's measured height, rounded half up. With one block, 100.3 px plus 2
        // × 20 px gives 140 px. The first and last of several rows get one half button, so 100.3 +
        // 20 → 120, and middle rows get 100.
        if (getBlock(paramInt) == null) {
            i = -2;
        } else if (getCount() == 1) {
            i = (int) (getBlock(paramInt).measureHeight(sdk) + halfButtonHeight * 2f + 0.5);
        } else if ((paramInt >= 0) && (paramInt < getCount())) {
            float f = getBlock(paramInt).measureHeight(sdk);
            if ((paramInt == 0) || (paramInt == -1 + getCount())) {
                f += halfButtonHeight;
            }
            i = (int) (f + 0.5);
        } else {
            i = -2;
        }
        localLayoutParams.height = i;
        localSessionViewHolder.container.setLayoutParams(localLayoutParams);
        // Gravity 17, 80 and 48 are CENTER, BOTTOM and TOP. The first row's extra space sits above
        // its curve, and the later rows' extra space sits below it.
        if (getCount() == 1) {
            localSessionViewHolder.container.setGravity(17);
        } else if (paramInt == 0) {
            localSessionViewHolder.container.setGravity(80);
        } else {
            localSessionViewHolder.container.setGravity(48);
        }
        BongDailyBlock localBongDailyBlock = getBlock(paramInt);
        CurveView localCurveView = new CurveView(context);
        localCurveView.setOrientation(0);
        localCurveView.getPaint().setShader(gradient);
        localCurveView.setOffsetX(0.5D);
        localCurveView.setOffset(0.5D);
        localCurveView.setOffset(context.getResources().getDimensionPixelSize(
                R.dimen.session_btn_width) / 2);
        localCurveView.setHeight((int) (0.5 + localBongDailyBlock.measureHeight(sdk)));
        localCurveView.setPoint(localBongDailyBlock.generatePoint());
        // Collapsed sessions are drawn thinner; a collapsed bong block also drops the gradient for
        // a flat sport colour.
        if ((!localBongDailyBlock.isSession()) || (localBongDailyBlock.isExpand())) {
            localCurveView.getPaint().setStrokeWidth(expandWidth);
        } else {
            localCurveView.getPaint().setStrokeWidth(collapsedWidth);
            if (localBongDailyBlock.isBong()) {
                localCurveView.getPaint().setShader(null);
                localCurveView.getPaint().setColor(
                        context.getResources().getColor(R.color.sport));
            }
        }
        localSessionViewHolder.container.addView(localCurveView);
        this.calendar.setTime(localBongDailyBlock.getStartTime());
        // The expanded tint is used only for blocks that are expanded and not unexpandable; all
        // others get the plain light or night colour.
        if ((sdk.getTheme().isWhite()) && (themeMode == -1)) {
            if ((localBongDailyBlock.isExpand()) && (!localBongDailyBlock.isUnexpandable())) {
                localSessionViewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.light_expand));
            } else {
                localSessionViewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.light));
            }
        } else {
            if ((localBongDailyBlock.isExpand()) && (!localBongDailyBlock.isUnexpandable())) {
                localSessionViewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.night_expand));
            } else {
                localSessionViewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.night));
            }
        }
        return localView;
    }

    /**
     * Caches the row's LinearLayout so a recycled view can be reused without a lookup.
     */
    final class SessionViewHolder {
        public LinearLayout container;
    }
}
