/*
 * Binds a list of BongDailyBlock sessions to row views for a ListView and renders share images
 * from them. getView inflates or recycles a row, caches its child views in a ViewHolder, and fills
 * it from the block at that index: a time button styled by block kind and theme, an end time and
 * clock on row 0 only, and one detail panel chosen by block type and selection state. getRowHeight
 * sizes each row from the block's own measured height and is reused by createShareBitmap, which
 * combines the matching rows of topListView and bottomListView into one bitmap. Clicks and long
 * clicks go to two listener objects that hold the adapter, and getView tags the views they receive
 * with the block and position.
 */
package com.dalrerel.curve.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalrerel.curve.ResourceIds;
import com.dalrerel.curve.curve.DiffusionWaveButton;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.support.ViewCapture;
import com.dalrerel.sdk.helper.TimeUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.ClockView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SessionListAdapter extends BaseAdapter {

	public static int SESSION_CODE_A = 1126;
	public static int SESSION_CODE_B = 1127;
	Activity activity;
	public ListView topListView;
	public ListView bottomListView;
	
	/**
	 * Pixel height of the session button dimension, read once in the constructor; added to row 0's
	 * height and used for the bottom padding of other rows and for share-image offsets.
	 */
	float buttonHeight = 0;
	/**
	 * Backing data read directly by getCount, getBlock and getView; index 0 is the row that gets
	 * extra height, the end time and the mode-driven buttons.
	 */
	public List<BongDailyBlock> blocks;
	/**
	 * Calorie goal used for the percent figure; a value of 0 makes every percent show 0.
	 */
	public double calorieGoal;
	BongSdk sdk = BongSdk.getInstance();
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private Calendar calendar = Calendar.getInstance();
	String tag = SessionListAdapter.class.getSimpleName();
	int listType;
	/**
	 * Affects row 0 only: values 0 to 3 pick which wave button and hints appear, and negative or
	 * other values hide them all. It also decides the theme drawables, since a light theme uses
	 * light drawables only when mode is -1.
	 */
	public int mode = 0;
	int sessionType = 0;

	/**
	 * Starts with an empty block list and resolves buttonHeight from resources; the formatter and
	 * calendar are pinned to the device default time zone.
	 */
	public SessionListAdapter(Activity activity, int mode, int listType) {
		this.blocks = new ArrayList<BongDailyBlock>();
		this.activity = activity;
		this.listType = listType;
		this.mode = mode;
		this.buttonHeight = activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height);
		timeFormat.setTimeZone(TimeZone.getDefault());
		calendar.setTimeZone(TimeZone.getDefault());
	}

	/**
	 * Goes through getBlock, so an out-of-range index yields null rather than an exception.
	 */
	public Object getItem(int i) {
		return getBlock(i);
	}

	public int getCount() {
		return blocks.size();
	}

	/**
	 * Bounds-checked lookup; with 3 blocks, indexes 0 to 2 return a block and -1 or 3 return null.
	 * getView uses the result without a null test, so it relies on being called with indexes below
	 * getCount.
	 */
	private BongDailyBlock getBlock(int i) {
		if (i >= 0 && i < getCount()) {
			return (BongDailyBlock) blocks.get(i);
		}
		return null;
	}

	/**
	 * Row ids are positions, so an id stays with the position and does not follow a block if the
	 * list changes order.
	 */
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Height in pixels: the block's measured height, plus buttonHeight for row 0, rounded half up
	 * by adding 0.5 before truncating. A measured 120.4 with a 48 px button gives 168.4 + 0.5 =
	 * 168.9, so 168. Out-of-range indexes return WRAP_CONTENT so callers still get a valid layout
	 * value.
	 */
	final int getRowHeight(int index) {
		if (index >= 0 && index < getCount()) {

			float h = getBlock(index).measureHeight(sdk);
			if (index == 0) {
				h += buttonHeight;
			}
			return (int) (h + 0.5);
		}

		return AbsListView.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Binds one row in a fixed order: get or build the ViewHolder, attach listeners, set the row-0
	 * controls, tag views with the block, size the container, style the time button, then reset
	 * every panel and show the one that fits the block, filled with its figures.
	 */
	public View getView(final int index, View v, ViewGroup viewgroup) {
		ViewHolder viewHolder;

		// A new row is inflated without a parent and each child view is looked up once; the holder
		// is stored as the root's tag so recycled rows skip the lookups.
		if (v == null) {
			v = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.guider_item_session_info, null);
			viewHolder = new ViewHolder();
			viewHolder.startCheckBox = (CheckBox) v.findViewById(ResourceIds.ViewIds.mCbSessionStart);
			viewHolder.container = (ViewGroup) v.findViewById(ResourceIds.ViewIds.mContainer);
			
			viewHolder.timeEndContainer = (ViewGroup) v.findViewById(ResourceIds.ViewIds.mFlTimeEnd);
			viewHolder.timeEndText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvTimeEnd);
			viewHolder.clock = (ClockView) v.findViewById(ResourceIds.ViewIds.mClock);
			
			viewHolder.midTitleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvMidTitle);
			viewHolder.bigTitleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvBigTitle);
			viewHolder.smallTitleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSmallTitle);
			
			viewHolder.contentLayout = (LinearLayout) v.findViewById(ResourceIds.ViewIds.mLlContainer);
			viewHolder.midLeftLayout = (RelativeLayout) v.findViewById(ResourceIds.ViewIds.mLlGuiderMidLeft);
			viewHolder.titleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvTitle);
			viewHolder.rowOne = (TableRow) v.findViewById(ResourceIds.ViewIds.mTrOne);
			viewHolder.rowTwo = (TableRow) v.findViewById(ResourceIds.ViewIds.mTrTwo);
			viewHolder.rowThree = (TableRow) v.findViewById(ResourceIds.ViewIds.mTrThree);

			viewHolder.valueOneText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvOne);
			viewHolder.valueTwoText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvTwo);
			viewHolder.valueThreeText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvThree);
			viewHolder.labelOneText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvOneLabel);
			viewHolder.labelTwoText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvTwoLabel);
			viewHolder.labelThreeText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvThreeLabel);

			viewHolder.sleepLayout = (LinearLayout) v.findViewById(ResourceIds.ViewIds.mLlSleepContainer);
			viewHolder.sleepTitleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSleepTitle);
			viewHolder.sleepBigTitleText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSleepBigTitle);
			viewHolder.sleepRatingBar = (RatingBar) v.findViewById(ResourceIds.ViewIds.mSleepRataingbar);
			viewHolder.sleepRowOne = (TableRow) v.findViewById(ResourceIds.ViewIds.mTrSleepOne);
			viewHolder.sleepRowTwo = (TableRow) v.findViewById(ResourceIds.ViewIds.mTrSleepTwo);

			viewHolder.sleepDeepText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSleepDeep);
			viewHolder.sleepInterruptText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSleepInterupt);
			viewHolder.sleepWakeupText = (TextView) v.findViewById(ResourceIds.ViewIds.mTvSleepWakeup);
			
			viewHolder.mapImage = (ImageView) v.findViewById(ResourceIds.ViewIds.mIvMap);
			viewHolder.sessionShareButton = (ImageView) v.findViewById(ResourceIds.ViewIds.mIvShareSession);
			viewHolder.sleepShareButton = (ImageView) v.findViewById(ResourceIds.ViewIds.mIvShareSleep);
			viewHolder.midMapImage = (ImageView) v.findViewById(ResourceIds.ViewIds.mIvMapMid);

			viewHolder.rightWaveButton  = (DiffusionWaveButton) v.findViewById(ResourceIds.ViewIds.waveButtonRight);
			viewHolder.bottomWaveButton  = (DiffusionWaveButton) v.findViewById(ResourceIds.ViewIds.waveButtonBottom);
			viewHolder.centerWaveButton = (DiffusionWaveButton) v.findViewById(ResourceIds.ViewIds.waveButtonCenter);
			viewHolder.incorrectIcon = v.findViewById(ResourceIds.ViewIds.iv_guider_incorrect);
			viewHolder.longClickInfo = v.findViewById(ResourceIds.ViewIds.tv_long_click_info);

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		// Listeners are assigned on every bind; new and recycled rows share the same two listener
		// instances held in fields below.
		viewHolder.startCheckBox.setOnClickListener(clickListener);
		viewHolder.startCheckBox.setOnLongClickListener(longClickListener);
		viewHolder.mapImage.setOnClickListener(clickListener);
		viewHolder.sessionShareButton.setOnClickListener(clickListener);
		viewHolder.sleepShareButton.setOnClickListener(clickListener);
		viewHolder.midMapImage.setOnClickListener(clickListener);
		viewHolder.titleText.setOnClickListener(clickListener);
		
		// Mode-driven controls appear only on row 0; every other row, and row 0 with a negative
		// mode, hides all five views, so a recycled row-0 view does not carry them to another
		// position.
		if (mode >= 0 && index == 0) {
			switch (mode) {
			// Mode 3 shows the bottom wave button plus the incorrect icon and long-click hint;
			// modes 1, 2 and 0 show only the bottom, center or right wave button.
			case 3:
				viewHolder.rightWaveButton.setVisibility(View.GONE);
				viewHolder.bottomWaveButton.setVisibility(View.VISIBLE);
				viewHolder.centerWaveButton.setVisibility(View.GONE);
				viewHolder.incorrectIcon.setVisibility(View.VISIBLE);
				viewHolder.longClickInfo.setVisibility(View.VISIBLE);
				break;
			case 1:
				viewHolder.rightWaveButton.setVisibility(View.GONE);
				viewHolder.bottomWaveButton.setVisibility(View.VISIBLE);
				viewHolder.centerWaveButton.setVisibility(View.GONE);
				viewHolder.incorrectIcon.setVisibility(View.GONE);
				viewHolder.longClickInfo.setVisibility(View.GONE);
				break;
			case 2:
				viewHolder.rightWaveButton.setVisibility(View.GONE);
				viewHolder.bottomWaveButton.setVisibility(View.GONE);
				viewHolder.centerWaveButton.setVisibility(View.VISIBLE);
				viewHolder.incorrectIcon.setVisibility(View.GONE);
				viewHolder.longClickInfo.setVisibility(View.GONE);
				break;
			case 0:
				viewHolder.rightWaveButton.setVisibility(View.VISIBLE);
				viewHolder.bottomWaveButton.setVisibility(View.GONE);
				viewHolder.centerWaveButton.setVisibility(View.GONE);
				viewHolder.incorrectIcon.setVisibility(View.GONE);
				viewHolder.longClickInfo.setVisibility(View.GONE);
				break;
			default:
				viewHolder.rightWaveButton.setVisibility(View.GONE);
				viewHolder.bottomWaveButton.setVisibility(View.GONE);
				viewHolder.centerWaveButton.setVisibility(View.GONE);
				viewHolder.incorrectIcon.setVisibility(View.GONE);
				viewHolder.longClickInfo.setVisibility(View.GONE);
				break;
			}
		} else {
			viewHolder.rightWaveButton.setVisibility(View.GONE);
			viewHolder.bottomWaveButton.setVisibility(View.GONE);
			viewHolder.centerWaveButton.setVisibility(View.GONE);
			viewHolder.incorrectIcon.setVisibility(View.GONE);
			viewHolder.longClickInfo.setVisibility(View.GONE);
		}
		
		// Tags let the shared listeners find their data: the block goes on the check box, both map
		// images and the title, and the bottom wave button holds the check box itself.
		BongDailyBlock bongDailyBlock = getBlock(index);
		viewHolder.startCheckBox.setTag(bongDailyBlock);
		viewHolder.bottomWaveButton.setTag(viewHolder.startCheckBox);
		// Rows 0 and 1 are never shown checked, whatever the block's selected flag; from row 2 on,
		// the box follows isSelected.
		viewHolder.startCheckBox.setChecked((index != 0 && index != 1) 
				? bongDailyBlock.isSelected() : false);
		viewHolder.mapImage.setTag(bongDailyBlock);
		viewHolder.midMapImage.setTag(bongDailyBlock);
		viewHolder.titleText.setTag(bongDailyBlock);
		// Each share button carries two tags: the block under the session_id key and index + 1 as
		// the plain tag, which createShareBitmap reads back as its position.
		viewHolder.sessionShareButton.setTag(ResourceIds.ViewIds.session_id, bongDailyBlock);
		viewHolder.sessionShareButton.setTag(index + 1);
		viewHolder.sleepShareButton.setTag(ResourceIds.ViewIds.session_id, bongDailyBlock);
		viewHolder.sleepShareButton.setTag(index + 1);


		// The container height is forced to getRowHeight so the row matches its block's measured
		// height; layout params are created when the container has none.
		ViewGroup.LayoutParams localLayoutParams2 = viewHolder.container.getLayoutParams();
		if (localLayoutParams2 == null)
			localLayoutParams2 = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.height = getRowHeight(index);
		viewHolder.container.setLayoutParams(localLayoutParams2);

		// The time button is disabled for list types 0, 1 and 3 and for take-off or charging
		// blocks, and enabled in every other case.
		CheckBox timeButton = viewHolder.startCheckBox;
		if (listType == 1 || listType == 0 
				|| listType == 3 || bongDailyBlock.isTakeOffType()) {
			timeButton.setEnabled(false);
		} else {
			if (bongDailyBlock.isChargingType()) {
				timeButton.setEnabled(false);
			} else {
				timeButton.setEnabled(true);	
			}
		}

		calendar.setTime(bongDailyBlock.getStartTime());

		// Light drawables are used only when the theme is white and mode is -1; any other mode
		// gets the night drawables even on a white theme.
		boolean isWhite = sdk.getTheme().isWhite() && mode == -1;
		
		// Background depends on block kind, tested in this order: bong, then sleep, then
		// everything else.
		if (isWhite) {
			if (bongDailyBlock.isBong()) {
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_bong_light);
			} else if (bongDailyBlock.isSleepType()){
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_sleep);
			}
			else {
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_light);
			}
		} else {
			if (bongDailyBlock.isBong()) {
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_bong_night);
			} else if (bongDailyBlock.isSleepType()){
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_sleep_night);
			}
			else {
				timeButton.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_night);
			}
		}
		
		// Selected blocks get the light text color and nothing else here; the color and right-hand
		// icon per sub-type are set only for unselected blocks.
		if (bongDailyBlock.isSelected()) {
			timeButton.setTextColor(activity.getResources().getColor(
					ResourceIds.ColorIds.light));
			switch (bongDailyBlock.getSubType()) {
			case Walk:
				break;
			case Quiet:
				break;
			case LightSport:
			case Run:
			case Stride:
			default:
				break;
			}
		} else {

			// For unselected blocks, sport-like sub-types use the sport color, sleep uses its own
			// color, and walk, quiet, charging, take-off and vehicle use gray, each with a
			// matching icon on the right.
			switch (bongDailyBlock.getSubType()) {
			case Walk:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.gray_font));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_walk, 0);
				break;
			case Quiet:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.gray_font));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_quiet, 0);
				break;
			case Sleep:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sleep));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_sleep, 0);
				break;

			case LightSport:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_light_sport, 0);
				break;

			case Stride:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_strides, 0);
				
				break;

			case Sport:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_sport, 0);
				break;
			case Charging:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.gray_font));
				timeButton
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 
								ResourceIds.DrawableIds.icon_charging, 0);
				break;
			case TakeOff:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.gray_font));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_takeoff, 0);
				break;
			case Run:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.icon_run, 0);
				
				break;
			case Swim:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.ic_swim, 0);
				break;
				
			case Bike:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.sport));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.ic_bike, 0);
				break;
			case Vehic:
				timeButton.setTextColor(activity.getResources().getColor(
						ResourceIds.ColorIds.gray_font));
				timeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						ResourceIds.DrawableIds.ic_vehicle, 0);
				
				break;

			default:
				break;
			}
		}

		// Start time as HH:mm in the default time zone, for example 07:05.
		viewHolder.startCheckBox.setText(timeFormat.format(bongDailyBlock.getStartTime()));
		
		// Only row 0 shows the end time and clock, and its five content views get no bottom
		// padding. Other rows hide the end time and pad those views by the button height, the same
		// amount row 0 receives as extra row height instead.
		if (index == 0) {
			viewHolder.timeEndContainer.setVisibility(View.VISIBLE);
			viewHolder.timeEndContainer.setEnabled(false);
			viewHolder.timeEndText.setText(timeFormat.format(bongDailyBlock.getEndTime()));
			viewHolder.clock.setTime(bongDailyBlock.getEndTime());
			if (isWhite) {
				viewHolder.timeEndContainer.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_light);
			} else {
				viewHolder.timeEndContainer.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_night);
			}
			
			viewHolder.contentLayout.setPadding(0, 0, 0, 0);
			viewHolder.sleepLayout.setPadding(0, 0, 0, 0);
			viewHolder.midLeftLayout.setPadding(0, 0, 0, 0);
			viewHolder.sleepTitleText.setPadding(0, 0, 0, 0);
			viewHolder.midTitleText.setPadding(0, 0, 0, 0);
		} else {
			viewHolder.timeEndContainer.setVisibility(View.GONE);
			
			viewHolder.contentLayout.setPadding(0, 0, 0, activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height));
			viewHolder.sleepLayout.setPadding(0, 0, 0, activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height));
			viewHolder.midLeftLayout.setPadding(0, 0, 0, activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height));
			viewHolder.sleepTitleText.setPadding(0, 0, 0, activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height));
			viewHolder.midTitleText.setPadding(0, 0, 0, activity.getResources().getDimensionPixelSize(ResourceIds.DimenIds.session_btn_height));
		}
		

		// Every panel is reset before one is chosen, because a recycled view may still show the
		// panels of the block it held before.
		viewHolder.contentLayout.setVisibility(View.GONE);
		viewHolder.sleepLayout.setVisibility(View.GONE);
		viewHolder.sleepTitleText.setVisibility(View.GONE);
		viewHolder.midLeftLayout.setVisibility(View.GONE);
		viewHolder.midTitleText.setVisibility(View.GONE);
		viewHolder.midMapImage.setVisibility(View.INVISIBLE);
		// The map image follows isGps; INVISIBLE rather than GONE keeps its space in the layout.
		if (bongDailyBlock.isGps()) {
			viewHolder.mapImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mapImage.setVisibility(View.INVISIBLE);
		}
		viewHolder.rowOne.setVisibility(View.VISIBLE);
		viewHolder.rowTwo.setVisibility(View.VISIBLE);
		viewHolder.rowThree.setVisibility(View.VISIBLE);

		// Swim hides all three figure rows; bike and vehicle hide only the first, which shows the
		// step count.
		if (bongDailyBlock.isSwim()) {
			viewHolder.rowOne.setVisibility(View.GONE);
			viewHolder.rowTwo.setVisibility(View.GONE);
			viewHolder.rowThree.setVisibility(View.GONE);
		} else if (bongDailyBlock.isBike() || bongDailyBlock.isVehic()) {
			viewHolder.rowOne.setVisibility(View.GONE);
		}

		// The title is the sub-type description followed directly by the total time string, with
		// no separator added here.
		String midText = bongDailyBlock.getSubType().getDescription();

		midText += bongDailyBlock.getTotalTimeToString();
		// Panel choice: take-off and charging blocks use only the mid title; unselected blocks get
		// a one-line title (sleep or other) plus the mid map icon when GPS is set; selected blocks
		// get the full content or sleep panel.
		if (bongDailyBlock.isTakeOffType()) {
			viewHolder.midTitleText.setVisibility(View.VISIBLE);
			viewHolder.midTitleText.setText(midText);
		} else if (bongDailyBlock.isChargingType()) {
			viewHolder.midTitleText.setVisibility(View.VISIBLE);
			viewHolder.midTitleText.setText(midText);
		} else if (!bongDailyBlock.isSelected()) {
			if (bongDailyBlock.isSleepType()) {
				viewHolder.sleepTitleText.setVisibility(View.VISIBLE);
				viewHolder.sleepTitleText.setText(midText);
			} else {
				viewHolder.midLeftLayout.setVisibility(View.VISIBLE);
				viewHolder.titleText.setText(midText);
				if (bongDailyBlock.isBong()) {
					viewHolder.titleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				} else {
					viewHolder.titleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				}
			}

			if (bongDailyBlock.isGps()) {
				viewHolder.midMapImage.setVisibility(View.VISIBLE);
			}
		} else {
			// Selected bong blocks use the content panel in the sport color and other non-sleep
			// blocks use the same panel in gray; sleep blocks show the sleep panel with the score
			// as the rating.
			if (bongDailyBlock.isBong()) {
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.bigTitleText.setText(midText);
				viewHolder.titleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.titleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.bigTitleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.smallTitleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.labelOneText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.labelTwoText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.labelThreeText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));

				viewHolder.valueOneText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.valueTwoText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
				viewHolder.valueThreeText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.sport));
			} else if (bongDailyBlock.isSleepType()) {
				viewHolder.sleepLayout.setVisibility(View.VISIBLE);
				viewHolder.sleepBigTitleText.setText(midText);
				viewHolder.sleepRatingBar.setRating((float) bongDailyBlock.getScore());

			} else {
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.bigTitleText.setText(midText);
				viewHolder.titleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.bigTitleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.smallTitleText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.labelOneText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.labelTwoText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.labelThreeText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));

				viewHolder.valueOneText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.valueTwoText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
				viewHolder.valueThreeText.setTextColor(activity.getResources().getColor(ResourceIds.ColorIds.gray_font));
			}

			// Bong and vehicle blocks show calories, steps, distance and speed in the content
			// panel.
			if (bongDailyBlock.isBong() || bongDailyBlock.isVehic()) {
				// fall back to the daily goal when the user has no calorie target
				double bongCalorieGoal = 0;
				// A user target below 1, including 0, counts as unset. A target of 0 with
				// calorieGoal 2000 uses 2000, while a target of 1800 is used as is.
				if ((bongCalorieGoal = sdk.user.getTargetCalorie()) < 1) {
					bongCalorieGoal = calorieGoal;
				}
				// Percent is rounded half up and is 0 whenever calorieGoal is 0; 250 calories
				// against 2000 gives 12.5 + 0.5 = 13, shown as 13%. The energy figure goes through
				// sdk.convertEnergy and is rounded the same way.
				int percent = calorieGoal == 0 ? 0 : (int) (100.0 * bongDailyBlock.getCalories() / bongCalorieGoal + 0.5);
				viewHolder.smallTitleText.setText((int) (sdk.convertEnergy(bongDailyBlock.getCalories()) + 0.5) + sdk.kjUnit + " " + percent + "%");
				
				viewHolder.valueOneText.setText("" + bongDailyBlock.getSteps());
				viewHolder.labelTwoText.setText(getString2(ResourceIds.StringIds.bong_distance));
				double distance = bongDailyBlock.getDistance();
				String distanceStr = "";
				// Distances of 1000 or more are shown in km with one decimal, so 1534 gives 1.5
				// followed by kmUnit; shorter ones are truncated to a whole number, so 850.7 gives
				// 850 followed by distanceUnit.
				if (distance >= 1000) {
					DecimalFormat f = new DecimalFormat("0.0");
					distanceStr = f.format(distance / 1000) + sdk.kmUnit;
				} else {
					distanceStr = (int) distance + sdk.distanceUnit;
				}

				viewHolder.valueTwoText.setText(distanceStr);
				viewHolder.labelThreeText.setText(getString2(ResourceIds.StringIds.bong_speed));
				viewHolder.valueThreeText.setText(new DecimalFormat("0.0").format(bongDailyBlock.getSpeed())  + sdk.speedUnit);
			} else if (bongDailyBlock.isSleepType()) {
				// Deep sleep and wake time go through formatDurationChinese; the wake-up count is shown as
				// a bare number.
				viewHolder.sleepDeepText.setText(TimeUtil.formatDurationChinese(bongDailyBlock.getDeepSleepTime()));
				viewHolder.sleepInterruptText.setText(bongDailyBlock.getWakeUpTimes() + "");
				viewHolder.sleepWakeupText.setText(TimeUtil.formatDurationChinese(bongDailyBlock.getWakeTime()));
			} else {
				// Other blocks take the percent against calorieGoal alone, with the same rounding
				// as above.
				int percent = calorieGoal == 0 ? 0 : (int) (100.0 * bongDailyBlock.getCalories() / calorieGoal + 0.5);
				viewHolder.smallTitleText.setText((int) (sdk.convertEnergy(bongDailyBlock.getCalories()) + 0.5) + sdk.kjUnit + " " + percent + "%");
				
				viewHolder.valueOneText.setText("" + bongDailyBlock.getSteps());
				// Walk blocks reuse the distance and speed layout; other sub-types relabel rows
				// two and three as active and quiet time, formatted with formatClock.
				if (bongDailyBlock.getSubType() == BongDailyBlock.BongType.Walk) {
					double distance = bongDailyBlock.getDistance();
					String distanceStr = "";
					if (distance >= 1000) {
						DecimalFormat f = new DecimalFormat("0.0");
						distanceStr = f.format(distance / 1000) + sdk.kmUnit;
					} else {
						distanceStr = (int) distance + sdk.distanceUnit;
					}

					viewHolder.labelTwoText.setText(getString2(ResourceIds.StringIds.bong_distance));
					viewHolder.valueTwoText.setText(distanceStr);
					viewHolder.labelThreeText.setText(getString2(ResourceIds.StringIds.bong_speed));
					viewHolder.valueThreeText.setText(new DecimalFormat("0.0").format(bongDailyBlock.getSpeed())  + sdk.speedUnit);
				} else {
					viewHolder.labelTwoText.setText(getString2(ResourceIds.StringIds.nobong_active));
					viewHolder.valueTwoText.setText(TimeUtil.formatClock(bongDailyBlock.getActTime()));
					viewHolder.labelThreeText.setText(getString2(ResourceIds.StringIds.nobong_quiet));
					viewHolder.valueThreeText.setText(TimeUtil.formatClock(bongDailyBlock.getNonActTime()));
				}

			}
		}
		return v;
	}

	/**
	 * Shared listener instances built as field initializers, so they receive the adapter before
	 * the constructor body has assigned activity, mode or listType.
	 */
	View.OnClickListener clickListener = new SessionClickListener(this);
	View.OnLongClickListener longClickListener = new SessionLongClickListener(this);

	/**
	 * Renders the row of the given share button's position from both lists into one bitmap.
	 */
	static Bitmap createShareBitmap(SessionListAdapter adapter, View view) {
		// Reads the two tags set in getView: the block under session_id, and the plain tag as the
		// position, which is the row index plus 1.
		BongDailyBlock block = (BongDailyBlock) view.getTag(ResourceIds.ViewIds.session_id);
		int position = (Integer) view.getTag();
		// The share button is hidden while the capture runs so it stays out of the image, and is
		// made visible again before returning.
		view.setVisibility(View.INVISIBLE);
		// Each row is taken from its list's visible children when on screen and is otherwise built
		// fresh by that list's adapter.
		View topView = getVisibleView(position, adapter.topListView);
		View bottomView = getVisibleView(position, adapter.bottomListView);
		// Image height starts at row 0's height; a taller bottom row raises it to its own height
		// plus half the button height. Row 0 at 200, a bottom row at 260 and a 48 px button give
		// 284. The cast binds before the division, so a 49 px button adds 24.
		int height = adapter.getRowHeight(0);
		if (bottomView.getHeight() > height) {
			height = bottomView.getHeight() + (int) adapter.buttonHeight / 2;
		}
		// Except at position 1, the top row gets a visible end time and clock, is measured and
		// laid out at its current width and the chosen height, and has its drawing cache rebuilt
		// so the capture shows this state.
		if (position != 1) {
			ViewGroup timeEndContainer = (ViewGroup) topView.findViewById(ResourceIds.ViewIds.mFlTimeEnd);
			TextView timeEndText = (TextView) topView.findViewById(ResourceIds.ViewIds.mTvTimeEnd);
			ClockView clock = (ClockView) topView.findViewById(ResourceIds.ViewIds.mClock);
			timeEndContainer.setVisibility(View.VISIBLE);
			timeEndContainer.setEnabled(false);
			timeEndText.setText(adapter.timeFormat.format(block.getEndTime()));
			clock.setTime(block.getEndTime());
			// Here the background follows the sdk theme (black is night) rather than the isWhite
			// and mode test used in getView.
			if (adapter.sdk.getTheme().isBlack()) {
				timeEndContainer.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_night);
			} else {
				timeEndContainer.setBackgroundResource(ResourceIds.DrawableIds.sesson_button_nobong_light);
			}
			topView.measure(View.MeasureSpec.makeMeasureSpec(topView.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
			topView.setDrawingCacheEnabled(false);
			topView.setDrawingCacheEnabled(true);
			topView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
			topView.buildDrawingCache();
		}
		// Both rows are captured through ViewCapture; the canvas is 60 px taller than height so
		// the captures can be drawn 30 px down, leaving room below for the caption.
		Bitmap bottomBitmap = ViewCapture.captureView(bottomView);
		Bitmap topBitmap = ViewCapture.captureView(topView);
		Bitmap shareBitmap = Bitmap.createBitmap(topView.getWidth(), height + 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shareBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(false);
		// Background uses the expand color only when the block is expanded and not unexpandable,
		// and the plain color otherwise, in light or night tones by theme.
		if (adapter.sdk.getTheme().isWhite()) {
			if (block.isExpand() && !block.isUnexpandable()) {
				canvas.drawColor(adapter.activity.getResources().getColor(ResourceIds.ColorIds.light_expand));
			} else {
				canvas.drawColor(adapter.activity.getResources().getColor(ResourceIds.ColorIds.light));
			}
		} else if (block.isExpand() && !block.isUnexpandable()) {
			canvas.drawColor(adapter.activity.getResources().getColor(ResourceIds.ColorIds.night_expand));
		} else {
			canvas.drawColor(adapter.activity.getResources().getColor(ResourceIds.ColorIds.night));
		}
		// The bottom row is drawn 30 px down at position 1 and half a button height lower
		// otherwise; the top row is always drawn at 30 px, over the bottom row.
		if (position == 1) {
			canvas.drawBitmap(bottomBitmap, 0, 30, paint);
		} else {
			canvas.drawBitmap(bottomBitmap, 0, 30 + adapter.buttonHeight / 2, paint);
		}
		canvas.drawBitmap(topBitmap, 0, 30, paint);
		// Gray caption at text size 36, starting 150 px left of the right edge on the baseline at
		// height + 30.
		paint.setColor(Color.parseColor("#9c9c9c"));
		paint.setTextSize(36);
		canvas.drawText("tracker.example", topView.getWidth() - 150, height + 30, paint);
		view.setVisibility(View.VISIBLE);
		return shareBitmap;
	}

	/**
	 * Returns the list's live child for an on-screen position. When the first visible position is
	 * 5 with 4 children, positions 5 to 8 are covered, so position 7 is child 2. Off-screen
	 * positions get a new view from the list's adapter, built with no recycled view.
	 */
	static View getVisibleView(int position, ListView listView) {
		int firstVisiblePos = listView.getFirstVisiblePosition();
		int lastVisiblePos = firstVisiblePos + listView.getChildCount() - 1;
		if (position >= firstVisiblePos && position <= lastVisiblePos) {
			return listView.getChildAt(position - firstVisiblePos);
		} else {
			return listView.getAdapter().getView(position, null, listView);
		}
	}
	/**
	 * Resolves a string resource through the activity.
	 */
	private String getString2(int string) {
		return activity.getResources().getString(string);
	}
	/**
	 * Caches a row's child views, found once at inflation and stored as the row root's tag;
	 * getView fills them again on every bind.
	 */
	final class ViewHolder {
		
		public ViewGroup timeEndContainer;
		public TextView timeEndText;
		public ClockView clock;
		public TextView midTitleText;
		public CheckBox startCheckBox;
		public ViewGroup container;
		public LinearLayout contentLayout;
		public RelativeLayout midLeftLayout;
		public TextView titleText;
		public TextView sleepTitleText;
		public TableRow rowOne;
		public TableRow rowTwo;
		public TableRow rowThree;
		public TableRow sleepRowOne;
		public TableRow sleepRowTwo;
		
		public TextView valueOneText;
		public TextView valueTwoText;
		public TextView valueThreeText;
		
		public TextView labelOneText;
		public TextView labelTwoText;
		public TextView labelThreeText;
		
		public LinearLayout sleepLayout;
		public TextView sleepDeepText;
		public TextView sleepInterruptText;
		public TextView sleepWakeupText;
		public RatingBar sleepRatingBar;
		
		public TextView bigTitleText;
		public TextView sleepBigTitleText;
		public TextView smallTitleText;
		
		public ImageView mapImage;
		public ImageView sessionShareButton;
		public ImageView sleepShareButton;
		public ImageView midMapImage;
		
		public DiffusionWaveButton rightWaveButton;
		public DiffusionWaveButton bottomWaveButton;
		public DiffusionWaveButton centerWaveButton;
		public View incorrectIcon;
		public View longClickInfo;
	}
}
