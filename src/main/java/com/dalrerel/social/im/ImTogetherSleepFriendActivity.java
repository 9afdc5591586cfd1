/*
 * Shows one candidate at a time who slept near the user's own span, with the gap in minutes
 * between their sleep starts and a percentage of how much the two spans overlap.
 * encounterSleepList holds the candidates, and showNextCandidate walks it from pageIndex. Each
 * candidate shown from a fresh list is remembered in filteredUsers, which onPause saves as JSON in
 * preferences and onCreate reloads unless its day has passed. Remembered users are skipped in
 * later fresh lists. When a fresh list runs out, showEmptyState replays the remembered users as a
 * list of its own, checked against the gender filter and the sleep day.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DateFormatUtils;
import com.dalrerel.social.model.res.TogetherSleepUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImTogetherSleepFriendActivity extends BaseSupportActivity {

	private TextView filterTitleView;
	TextView loadMoreButton;
	ImageView placeholderView;
	TextView emptyView;
	private View emptyDataView;
	ImageView avatarView;
	private TextView nameView;
	private TextView beginDescView;
	private TextView nameDescView;
	private TextView endDescView;
	private TextView matchView;
	private TextView matchLevelView;
	private TextView addFriendDescView;
	ImageView avatarBlurView;
	private Button actionButton;
	String loadingMessage;

	/**
	 * The user's own sleep span as epoch milliseconds; showCandidate compares it with the
	 * candidate's span, and the cache replay matches days against sleepStartTime.
	 */
	long sleepStartTime = 0, sleepEndTime = 0;
	/** The span and day the last server answer covered; 0 until one came. */
	long coveredStartTime = 0, coveredEndTime = 0, encounterDate = 0;

	/**
	 * Candidates already shown, keyed by imUsername; null until one is remembered or the cache is
	 * read.
	 */
	private Map<String, TogetherSleepUser> filteredUsers;
	/**
	 * When filteredUsers was started, in epoch milliseconds, so that onCreate can drop the cache
	 * once the day has moved on.
	 */
	private long filteredDate;
	int filterIndex = 0;

	/**
	 * Position in encounterSleepList of the next entry to check; resetList and showEmptyState set
	 * it back to 0.
	 */
	int pageIndex = 0;
	List<TogetherSleepUser> encounterSleepList = new ArrayList<TogetherSleepUser>();
	TogetherSleepUser targetUser;
	String targetFuid;
	/**
	 * True while encounterSleepList holds the replayed filteredUsers instead of a fresh list; this
	 * switches the rules showNextCandidate applies.
	 */
	private boolean fromCache = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_together_friend);
		// filterIndex: 0 means anyone, 1 male, 2 female, matching updateFilterTitle and the
		// gender icons.
		filterIndex = sdk.preferences.getInt("sleep_filter_person", 0);
		
		loadingMessage = getString(R.string.im_together_person_finding);

		TextView titleView = (TextView) findViewById(R.id.mTvTitle);
		titleView.setText(ImTogetherSleepFriendActivity.this
				.getString(R.string.im_together_sleep_friend_title));

		initViews();

		String cacheString = sdk.preferences.getString(
				"filtered_sleep_person_3", "");
		// With no stored date the default is now, so a cache without a date counts as today's.
		filteredDate = sdk.preferences.getLong("filtered_sleep_person_date_1",
				System.currentTimeMillis());
		// Both times are moved back two hours before the day check, so a day runs from 02:00 to
		// 02:00. For example, a cache from 23:00 checked at 01:30 the next morning becomes 21:00
		// and 23:30 of the same day, and it is kept.
		if (!TextUtils.isEmpty(cacheString)) {
			// 缓存日期偏移2小时后与当前不在同一天, 则清除缓存
			if (filteredDate > 0
					&& !DateFormatUtils.isSameDay(
							new Date(filteredDate - 7200000L),
							new Date(System.currentTimeMillis() - 7200000L))) {
				filteredUsers = null;
				filteredDate = 0;
				sdk.preferences.putString("filtered_sleep_person_3", "");
				sdk.preferences.putLong("filtered_sleep_person_date_1",
						System.currentTimeMillis());
			} else {
				// Writing the date back stores it even when it came from the default above.
				sdk.preferences.putLong("filtered_sleep_person_date_1",
						filteredDate);
				// The cache is the imUsername-to-user map that onPause writes as JSON.
				filteredUsers = new Gson().fromJson(cacheString,
						new SleepFriendMapToken(this).getType());
			}
		}

		avatarView.setOnClickListener(new ProfileClickListener(this));

		actionButton.setOnClickListener(actionClickListener);
		filterTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		filterTitleView.setOnClickListener(new FilterClickListener(this));

		loadMoreButton.setOnClickListener(new RefreshClickListener(this));

		// The screen starts in the empty state; showCandidate replaces it once a usable candidate
		// is found.
		placeholderView.setImageResource(R.drawable.im_together_nobody);
		emptyDataView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.GONE);
		
		fetchCandidates();
	}

	final void refreshCandidates() {
		showNextCandidate(true);
	}
	
	/**
	 * Scans from pageIndex for the first usable entry. An entry qualifies if its imUsername
	 * is not a key of filteredUsers. When replaying the cache it also qualifies if it passes the
	 * gender filter and started on the same shifted day as sleepStartTime.
	 */
	private void showNextCandidate(boolean refresh) {
		if (encounterSleepList != null && encounterSleepList.size() > 0) {
			// 本地还有剩余
			int totalCount = encounterSleepList.size();
			// pageIndex at or past the end means every remaining entry has already been skipped.
			if (pageIndex < totalCount) {
				boolean needFiltered = false;
				for (int i = pageIndex; i < totalCount; i++) {
					targetUser = encounterSleepList.get(i);
					// In cache mode, filterIndex 0 accepts any gender and 1 or 2 must equal the
					// profile's gender. The start times are shifted by two hours, as in onCreate,
					// before the days are compared.
					if (targetUser != null
							&& fromCache
							&& ((filterIndex == 0 || (filterIndex == targetUser.shareUserProfile.gender)) && DateFormatUtils
									.isSameDay(new Date(
											targetUser.encounterSleepBlock.startTime
													- 7200000L),
											new Date(
													sleepStartTime
															- 7200000L)))) {
						needFiltered = true;
						break;
					} else {
						if (targetUser != null
								&& (filteredUsers == null
										|| !filteredUsers
												.containsKey(targetUser.imUsername))) {
							// 不在缓存中, 则跳入下一个环节
							needFiltered = true;
							break;
						}
					}
					// Only skipped entries advance the index. The break leaves pageIndex on
					// the chosen entry.
					pageIndex++;
				}
				// The dialog is made only when none exists, so repeated scans reuse the one
				// already shown.
				if (needFiltered) {
					if (progressDialog == null) {
						progressDialog = ProgressDialog.show(
								ImTogetherSleepFriendActivity.this,
								null, loadingMessage);
						progressDialog.setCanceledOnTouchOutside(true);
						progressDialog.show();
					}
					// 有一个可以使用
					targetUser = encounterSleepList.get(pageIndex);
					// Only fresh entries are remembered, which excludes them from later fresh
					// lists; replayed entries already come from filteredUsers.
					if (!fromCache) {
						rememberCandidate(targetUser.imUsername, targetUser);
					}
					showCandidate();
				} else {
					// refresh is true only on a return to this screen, which tries a further span.
					// A freshly delivered list falls back to showEmptyState, which may replay the
					// cache.
					if (refresh) {
						showNoCandidateHint();
					} else {
						showEmptyState();
					}
				}
			} else {
				// A list shorter than 10 goes to showEmptyState, which may replay the cache. A
				// list of 10 or more goes to showNoCandidateHint, which can ask for a further
				// span.
				if (encounterSleepList.size() < 10) {
					// 没有足够推荐人
					showEmptyState();
					loadMoreButton.setEnabled(true);
				} else {
					// 有足够推荐人, 但是都已经过滤完, 则提示没有推荐人
					showNoCandidateHint();
				}
			}
		} else {
			showEmptyState();
			loadMoreButton.setEnabled(true);
		}
	}

	private void initViews() {
		filterTitleView = (TextView) findViewById(R.id.mTvRight);
		filterTitleView.setVisibility(View.VISIBLE);
		updateFilterTitle();
		placeholderView = (ImageView) findViewById(R.id.mIvEmpty);
		emptyView = (TextView) findViewById(R.id.mTvNothingDes);
		emptyDataView = findViewById(R.id.ll_empty_data);
		avatarView = (ImageView) findViewById(R.id.mIvAvatar);
		nameView = (TextView) findViewById(R.id.mTvName);
		beginDescView = (TextView) findViewById(R.id.mTvDesBegin);
		nameDescView = (TextView) findViewById(R.id.mTvDesName);
		endDescView = (TextView) findViewById(R.id.mTvDesEnd);
		matchView = (TextView) findViewById(R.id.mTvDesMatch);
		matchLevelView = (TextView) findViewById(R.id.mTvDes);
		addFriendDescView = (TextView) findViewById(R.id.mTvDesAddFriend);
		avatarBlurView = (ImageView) findViewById(R.id.mBlurImage);

		actionButton = (Button) findViewById(R.id.mButton);
		loadMoreButton = (TextView) findViewById(R.id.mTvChangeSomeBody);
	}

	/**
	 * Any filterIndex other than 1 or 2 shows the bare title, the same as 0.
	 */
	final void updateFilterTitle() {
		switch (filterIndex) {
		case 1:
			filterTitleView.setText(getString(R.string.im_together_friend_filter_person)
					+ "(男)");
			break;
		case 2:
			filterTitleView.setText(getString(R.string.im_together_friend_filter_person)
					+ "(女)");
			break;
		case 0:
		default:
			filterTitleView.setText(getString(R.string.im_together_friend_filter_person));
			break;
		}
	}

	/** 显示当前暂存推荐人 */
	private void showCandidate() {
		emptyDataView.setVisibility(View.GONE);
		actionButton.setVisibility(View.VISIBLE);
		loadMoreButton.setEnabled(true);
		loadMoreButton.setVisibility(View.VISIBLE);

		// targetUser must be set before this call; it is dereferenced here without a check.
		nameView.setText(targetUser.shareUserProfile.getName());
		loadAvatar(targetUser.encounterUserIdentify,
				targetUser.shareUserProfile.avatarUrl);
		if (targetUser.shareUserProfile.gender == 1) {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.icon_boy_circle, 0);
		} else if (targetUser.shareUserProfile.gender == 2) {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.icon_girl_circle, 0);
		} else {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}

		
		// bongColor stays 0 when the profile value is not an integer, because the exception is
		// caught. A value of 0 gives a transparent avatar frame and background level 0.
		int bongColor = 0;
		try {
			if (targetUser!= null) {
				bongColor = Integer.valueOf(targetUser.shareUserProfile.bongColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (bongColor > 0) {
			findViewById(R.id.mFlAvatar).setBackgroundResource(R.drawable.circle_white);
		} else {
			findViewById(R.id.mFlAvatar).setBackgroundColor(ImTogetherSleepFriendActivity.this.getResources().getColor(R.color.transparent));
		}
		avatarView.getBackground().setLevel(bongColor);
		targetFuid = targetUser.encounterUserIdentify;

		// 设置描述
		long selfStartMinute = sleepStartTime / 60000;
		long friendStartMinute = targetUser.getStartTime() / 60000;

		if (selfStartMinute == friendStartMinute) {
			beginDescView.setText(getString(R.string.im_together_sleep_in_same_time,
					targetUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.GONE);
			endDescView.setVisibility(View.GONE);
		} else if (selfStartMinute > friendStartMinute) {
			beginDescView.setText(getString(R.string.im_together_sleep_after,
					targetUser.shareUserProfile.getName()));
			nameDescView.setText(""
					+ (selfStartMinute - friendStartMinute));
			endDescView.setText(getString(R.string.im_together_sleep_minutes,
					targetUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.VISIBLE);
			endDescView.setVisibility(View.VISIBLE);
		} else {
			beginDescView.setText(getString(R.string.im_together_sleep_before,
					targetUser.shareUserProfile.getName()));
			nameDescView.setText(""
					+ (friendStartMinute - selfStartMinute));
			endDescView.setText(getString(R.string.im_together_sleep_minutes,
					targetUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.VISIBLE);
			endDescView.setVisibility(View.VISIBLE);
		}

		// The overlap of the two spans is divided by the span from the earlier start to the later
		// end, then multiplied by 100. For example, 23:00–07:00 and 00:00–08:00 give 7 h / 9 h,
		// which is 77 after long division. Spans that do not overlap give a negative value, and
		// the next line clamps it to 0.
		int match = (int) (100
				* (Math.min(sleepEndTime, targetUser.getEndTime()) - Math
						.max(sleepStartTime, targetUser.getStartTime())) / (Math
				.max(sleepEndTime, targetUser.getEndTime()) - Math.min(
				sleepStartTime, targetUser.getStartTime())));
		match = Math.max(match, 0);
		matchView.setText(getString(R.string.im_together_sleep_match_percent,
				match) + "%");

		// The bands are upper bounds checked in order, so 77 falls under the 80 band and shows
		// level_3.
		if (match <= 0) {
			matchLevelView.setText(getString(R.string.im_together_sleep_level_0));
		} else if (match <= 50) {
			matchLevelView.setText(getString(R.string.im_together_sleep_level_1));
		} else if (match <= 70) {
			matchLevelView.setText(getString(R.string.im_together_sleep_level_2));
		} else if (match <= 80) {
			matchLevelView.setText(getString(R.string.im_together_sleep_level_3));
		} else {
			matchLevelView.setText(getString(R.string.im_together_sleep_level_4));
		}

		// The button text is the same in every branch; only the add-friend note differs, and it is
		// hidden for existing friends.
		if (targetUser.isBongFriend()) {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.GONE);
		} else if (targetUser.isBongWatingAgree()) {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.VISIBLE);
		} else {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.VISIBLE);
		}
	}

	final void fetchCandidates() {
		new SleepFriendLoadTask(this).c(new Object[0]);
	}

	/** Starts the scan of the candidate list from its first entry again. */
	final void resetList() {
		pageIndex = 0;
		fromCache = false;
	}

	/** Fetches the candidates again, for the filter just chosen. */
	final void reloadSleepList() {
		updateFilterTitle();
		fetchCandidates();
	}

	/** Shows the first usable entry of a list the server just gave for a further span. */
	final void showEncounterList() {
		resetList();
		showNextCandidate(false);
	}

	/** The friend request to the shown candidate went out: they now wait for the answer. */
	final void onFriendOk() {
		if (targetUser != null) {
			targetUser.userContactStatusEnum = 220;
			addFriendDescView.setVisibility(View.VISIBLE);
		}
	}

	private void showNoCandidateHint() {
		// A further span is requested only after all three covered values are set. Otherwise the
		// 'nobody' text is set and showEmptyState may still replay the cache.
		if (coveredStartTime > 0 && coveredEndTime > 0 && encounterDate > 0) {
			new TogetherSleepLoader(this).c(new Object[0]);
		} else {
			emptyView.setText(getString(R.string.im_together_person_nobody));
			showEmptyState();
		}
	}

	/**
	 * Created when the field is initialised, before onCreate attaches it to actionButton.
	 */
	View.OnClickListener actionClickListener = new BongFriendClickListener(this);

	public void loadAvatar(final String identify, String url) {
		new AvatarLoader(this, url, identify).c(new Object[0]);
	}

	final void showEmptyState() {
		// When a fresh list is used up and remembered users exist, the list is rebuilt from them
		// and scanned from 0 with the cache rules. Setting fromCache first means that a replay
		// which also finds nobody comes back here and takes the else branch, so the recursion
		// stops.
		if (!fromCache && filteredUsers != null && filteredUsers.size() > 0) {
			if (encounterSleepList == null) {
				encounterSleepList = new ArrayList<TogetherSleepUser>();
			}
			encounterSleepList.clear();
			for (Map.Entry<String, TogetherSleepUser> iterable_element : filteredUsers
					.entrySet()) {
				// Null entries, which a map read from JSON can hold, are left out of the replay
				// list.
				if (iterable_element != null
						&& iterable_element.getValue() != null) {
					encounterSleepList.add(iterable_element.getValue());
				}
			}
			fromCache = true;
			pageIndex = 0;
			showNextCandidate(false);
		} else {
			dismissProgressDialog();
			placeholderView.setImageResource(R.drawable.im_together_nobody);
			emptyDataView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return from request 23333 resumes the scan at the current pageIndex.
		if (requestCode == 23333) {
			refreshCandidates();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on each pause writes an empty string when nothing is remembered, and onCreate
		// reads that as no cache.
		String json = filteredUsers != null ? new Gson().toJson(filteredUsers)
				: "";
		// 缓存推荐用户
		sdk.preferences.putString("filtered_sleep_person_3", json);
	}

	/**
	 * Creating the map stamps and stores filteredDate, so onCreate's day check measures from the
	 * first remembered candidate. A repeated key replaces the earlier user.
	 */
	private void rememberCandidate(String userIdentify, TogetherSleepUser user) {
		if (filteredUsers == null) {
			filteredUsers = new HashMap<String, TogetherSleepUser>();
			filteredDate = System.currentTimeMillis();
			sdk.preferences.putLong("filtered_sleep_person_date_1",
					filteredDate);
		}
		filteredUsers.put(userIdentify, user);
	}
}
