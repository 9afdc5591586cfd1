package com.dalrerel.bong.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.bong.R;
import com.dalrerel.bong.model.res.TogetherSleepUser;
import com.dalrerel.bong.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Steps through "sleep together" candidates one at a time. Candidates already shown are kept in
 * filteredUsers, persisted as JSON, and reset once per shifted day.
 */
public class ImTogetherSleepFriendActivity extends BaseActivity {

	private TextView filterTitleView;
	TextView changeButtonView;
	ImageView emptyImageView;
	TextView emptyDescView;
	private View emptyDataView;
	ImageView avatarView;
	private TextView nameView;
	private TextView beginDescView;
	private TextView nameDescView;
	private TextView endDescView;
	private TextView matchView;
	private TextView matchLevelView;
	private TextView addFriendDescView;
	ImageView blurImageView;
	private Button actionButton;
	String findingText;

	long selfStartTime = 0, selfEndTime = 0;
	long lastStartTime = 0, lastEndTime = 0, lastDuration = 0;

	private Map<String, TogetherSleepUser> filteredUsers;
	private long filteredDate;
	int filterGender = 0;

	int candidateIndex = 0;
	List<TogetherSleepUser> candidateList = new ArrayList<TogetherSleepUser>();
	TogetherSleepUser currentUser;
	String currentUserIdentify;
	private boolean fromCache = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_together_friend);
		// filterGender: 0 means anyone, 1 male, 2 female, matching updateFilterTitle and the
		// gender icons.
		filterGender = CalorieUtils.cache.get("sleep_filter_person", 0);
		
		findingText = getString(R.string.im_together_person_finding);

		TextView titleView = (TextView) findViewById(R.id.mTvTitle);
		titleView.setText(ImTogetherSleepFriendActivity.this
				.getString(R.string.im_together_sleep_friend_title));

		initViews();

		String cacheString = CalorieUtils.cache.get(
				"filtered_sleep_person_3", "");
		// A missing date key defaults to now, so a cached list with no stored date counts as
		// today's.
		filteredDate = CalorieUtils.cache.get("filtered_sleep_person_date_1",
				System.currentTimeMillis());
		if (!TextUtils.isEmpty(cacheString)) {
			// 缓存日期偏移2小时后与当前不在同一天, 则清除缓存
			if (filteredDate > 0
					&& !DateUtils.isSameDay(
							new Date(filteredDate - 7200000L),
							new Date(System.currentTimeMillis() - 7200000L))) {
				filteredUsers = null;
				filteredDate = 0;
				// The date is reset to now as well, so the next day-change check is measured from
				// this moment.
				CalorieUtils.cache.put("filtered_sleep_person_3", "");
				CalorieUtils.cache.put("filtered_sleep_person_date_1",
						System.currentTimeMillis());
			} else {
				// Re-writing the kept date keeps the key present, so the default-to-now branch is
				// not used next time.
				CalorieUtils.cache.put("filtered_sleep_person_date_1",
						filteredDate);
				filteredUsers = new Gson().fromJson(cacheString,
						new TypeToken<Map<String, TogetherSleepUser>>() {
						}.getType());
			}
		}

		avatarView.setOnClickListener(new AvatarClickListener(this));

		actionButton.setOnClickListener(actionClickListener);
		filterTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		filterTitleView.setOnClickListener(new FilterClickListener(this));

		changeButtonView.setOnClickListener(new ChangeCandidateClickListener(this));

		emptyImageView.setImageResource(R.drawable.im_together_nobody);
		// The screen starts in the empty state until fetchCandidates supplies a list.
		emptyDataView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
		changeButtonView.setVisibility(View.GONE);
		
		fetchCandidates();
	}

	final void refreshCandidates() {
		showNextCandidate(true);
	}
	
	/**
	 * Scans from candidateIndex for the first usable entry. An entry qualifies if its imUsername
	 * is not a key of filteredUsers. When replaying the cache it also qualifies if it passes the
	 * gender filter and started on the same shifted day as selfStartTime.
	 */
	private void showNextCandidate(boolean refresh) {
		if (candidateList != null && candidateList.size() > 0) {
			// 本地还有剩余
			int totalCount = candidateList.size();
			if (candidateIndex < totalCount) {
				boolean needFiltered = false;
				for (int i = candidateIndex; i < totalCount; i++) {
					currentUser = candidateList.get(i);
					if (currentUser != null
							&& fromCache
							&& ((filterGender == 0 || (filterGender == currentUser.shareUserProfile.gender)) && DateUtils
									.isSameDay(new Date(
											currentUser.encounterSleepBlock.startTime
													- 7200000L),
											new Date(
													selfStartTime
															- 7200000L)))) {
						needFiltered = true;
						break;
					} else {
						if (currentUser != null
								&& (filteredUsers == null
										|| !filteredUsers
												.containsKey(currentUser.imUsername))) {
							// 不在缓存中, 则跳入下一个环节
							needFiltered = true;
							break;
						}
					}
					// Only skipped entries advance the index. The break leaves candidateIndex on
					// the chosen entry.
					candidateIndex++;
				}
				if (needFiltered) {
					// The progress dialog is created once and reused on later calls.
					if (progressDialog == null) {
						progressDialog = ProgressDialog.show(
								ImTogetherSleepFriendActivity.this,
								null, findingText);
						progressDialog.setCanceledOnTouchOutside(true);
						progressDialog.show();
					}
					// 有一个可以使用
					currentUser = candidateList.get(candidateIndex);
					// Only fresh candidates are remembered, so replaying the cache does not
					// rewrite it.
					if (!fromCache) {
						rememberCandidate(currentUser.imUsername, currentUser);
					}
					showCandidate();
				} else {
					// refresh comes from refreshCandidates. The false path comes from
					// showEmptyState, which has already set fromCache, so that second
					// showEmptyState call takes its plain branch and recursion stops at one level.
					if (refresh) {
						showNoCandidateHint();
					} else {
						showEmptyState();
					}
				}
			} else {
				// Fewer than 10 entries means the list was short, not fully filtered out.
				if (candidateList.size() < 10) {
					// 没有足够推荐人
					showEmptyState();
					changeButtonView.setEnabled(true);
				} else {
					// 有足够推荐人, 但是都已经过滤完, 则提示没有推荐人
					showNoCandidateHint();
				}
			}
		} else {
			showEmptyState();
			changeButtonView.setEnabled(true);
		}
	}

	private void initViews() {
		filterTitleView = (TextView) findViewById(R.id.mTvRight);
		filterTitleView.setVisibility(View.VISIBLE);
		updateFilterTitle();
		emptyImageView = (ImageView) findViewById(R.id.mIvEmpty);
		emptyDescView = (TextView) findViewById(R.id.mTvNothingDes);
		emptyDataView = findViewById(R.id.ll_empty_data);
		avatarView = (ImageView) findViewById(R.id.mIvAvatar);
		nameView = (TextView) findViewById(R.id.mTvName);
		beginDescView = (TextView) findViewById(R.id.mTvDesBegin);
		nameDescView = (TextView) findViewById(R.id.mTvDesName);
		endDescView = (TextView) findViewById(R.id.mTvDesEnd);
		matchView = (TextView) findViewById(R.id.mTvDesMatch);
		matchLevelView = (TextView) findViewById(R.id.mTvDes);
		addFriendDescView = (TextView) findViewById(R.id.mTvDesAddFriend);
		blurImageView = (ImageView) findViewById(R.id.mBlurImage);

		actionButton = (Button) findViewById(R.id.mButton);
		changeButtonView = (TextView) findViewById(R.id.mTvChangeSomeBody);
	}

	final void updateFilterTitle() {
		switch (filterGender) {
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
		changeButtonView.setEnabled(true);
		changeButtonView.setVisibility(View.VISIBLE);

		nameView.setText(currentUser.shareUserProfile.getName());
		loadAvatar(currentUser.encounterUserIdentify,
				currentUser.shareUserProfile.avatarUrl, true);
		if (currentUser.shareUserProfile.gender == 1) {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.icon_boy_circle, 0);
		} else if (currentUser.shareUserProfile.gender == 2) {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.icon_girl_circle, 0);
		} else {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}

		
		// An unparsable or missing bongColor leaves 0, which gives a transparent frame and
		// background level 0.
		int bongColor = 0;
		try {
			if (currentUser!= null) {
				bongColor = Integer.valueOf(currentUser.shareUserProfile.bongColor);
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
		currentUserIdentify = currentUser.encounterUserIdentify;

		// 设置描述
		long selfStartMinute = selfStartTime / 60000;
		long friendStartMinute = currentUser.getStartTime() / 60000;

		if (selfStartMinute == friendStartMinute) {
			beginDescView.setText(getString(R.string.im_together_sleep_in_same_time,
					currentUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.GONE);
			endDescView.setVisibility(View.GONE);
		} else if (selfStartMinute > friendStartMinute) {
			beginDescView.setText(getString(R.string.im_together_sleep_after,
					currentUser.shareUserProfile.getName()));
			nameDescView.setText(""
					+ (selfStartMinute - friendStartMinute));
			endDescView.setText(getString(R.string.im_together_sleep_minutes,
					currentUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.VISIBLE);
			endDescView.setVisibility(View.VISIBLE);
		} else {
			beginDescView.setText(getString(R.string.im_together_sleep_before,
					currentUser.shareUserProfile.getName()));
			nameDescView.setText(""
					+ (friendStartMinute - selfStartMinute));
			endDescView.setText(getString(R.string.im_together_sleep_minutes,
					currentUser.shareUserProfile.getName()));
			beginDescView.setVisibility(View.VISIBLE);
			nameDescView.setVisibility(View.VISIBLE);
			endDescView.setVisibility(View.VISIBLE);
		}

		// Overlap of the two sleep spans as a percent of their combined span. Self 22:00–06:00 and
		// friend 23:00–07:00 give 7h/9h, which is 77. Multiplying by 100 in long before dividing
		// keeps the fraction.
		int match = (int) (100
				* (Math.min(selfEndTime, currentUser.getEndTime()) - Math
						.max(selfStartTime, currentUser.getStartTime())) / (Math
				.max(selfEndTime, currentUser.getEndTime()) - Math.min(
				selfStartTime, currentUser.getStartTime())));
		// Disjoint spans give a negative overlap, which is clamped to 0.
		match = Math.max(match, 0);
		matchView.setText(getString(R.string.im_together_sleep_match_percent,
				match) + "%");

		// Levels are 0, 1–50, 51–70, 71–80, and above 80.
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

		if (currentUser.isBongFriend()) {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.GONE);
		} else if (currentUser.isBongWatingAgree()) {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.VISIBLE);
		} else {
			actionButton.setText(getString(R.string.im_together_sleep_with_friend));
			addFriendDescView.setVisibility(View.VISIBLE);
		}
	}

	final void fetchCandidates() {
		new FetchCandidatesTask(this).start();
	}

	private void showNoCandidateHint() {
		// The last-sleep lookup runs only when all three last values are positive. Otherwise the
		// nobody text is shown.
		if (lastStartTime > 0 && lastEndTime > 0 && lastDuration > 0) {
			new FetchLastSleepTask(this).start();
		} else {
			emptyDescView.setText(getString(R.string.im_together_person_nobody));
			showEmptyState();
		}
	}

	View.OnClickListener actionClickListener = new ActionClickListener(this);

	public void loadAvatar(final String identify, String url,
			final boolean needBlur) {
		new LoadAvatarTask(this, url, identify, needBlur).start();
	}

	final void showEmptyState() {
		// The first time a fresh list runs out, the remembered candidates are replayed from index
		// 0. fromCache makes this happen only once.
		if (!fromCache && filteredUsers != null && filteredUsers.size() > 0) {
			if (candidateList == null) {
				candidateList = new ArrayList<TogetherSleepUser>();
			}
			candidateList.clear();
			for (Map.Entry<String, TogetherSleepUser> iterable_element : filteredUsers
					.entrySet()) {
				if (iterable_element != null
						&& iterable_element.getValue() != null) {
					candidateList.add(iterable_element.getValue());
				}
			}
			fromCache = true;
			candidateIndex = 0;
			showNextCandidate(false);
		} else {
			dismissProgressDialog();
			emptyImageView.setImageResource(R.drawable.im_together_nobody);
			emptyDataView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			changeButtonView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return from request 23333 resumes the scan at the current candidateIndex.
		if (requestCode == 23333) {
			refreshCandidates();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An empty string is written when nothing is remembered, which onCreate's isEmpty check
		// skips without parsing.
		String json = filteredUsers != null ? new Gson().toJson(filteredUsers)
				: "";
		// 缓存推荐用户
		CalorieUtils.cache.put("filtered_sleep_person_3", json);
	}

	private void rememberCandidate(String userIdentify, TogetherSleepUser user) {
		if (filteredUsers == null) {
			filteredUsers = new HashMap<String, TogetherSleepUser>();
		}
		// Keyed by the caller's imUsername. A repeat of the same user overwrites the earlier
		// entry.
		filteredUsers.put(userIdentify, user);
	}
}
