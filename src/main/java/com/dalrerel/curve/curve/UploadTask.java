/*
 * Uploads pending GPS points and data records for the fragment, reports status as it goes, then
 * fetches the timeline day for dateKey and shows it. a() starts the fragment's refresh indicator,
 * and b() does the uploads and the fetch. a(Object[]) turns each status pair handed to
 * b(Integer[]) into a posted ProgressRunnable or StatusRunnable. a(Object, Exception) clears the
 * SDK's uploadInProgress flag, reports failed uploads, and shows either the fetched day or the day
 * given to the constructor.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.GpsInfo;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;

import java.util.ArrayList;
import java.util.List;

final class UploadTask extends com.litesuits.android.a.n {

	final BongDayFragment owner;
	final String dateKey;
	/**
	 * Day passed in at construction, shown only when the fetch returns null and this day is not
	 * empty.
	 */
	final TimeLineDay day;

	// 用于上传的变量
	boolean allUploaded = true;
	/**
	 * Sum of both pending list sizes found in b(). Each batch that uploads adds its size to
	 * uploadedCount, and allUploaded turns false on any upload call that returns false.
	 */
	int totalCount = 0;
	int uploadedCount = 0;

	UploadTask(BongDayFragment fragment, String dateKey, TimeLineDay day) {
		super();
		this.owner = fragment;
		this.dateKey = dateKey;
		this.day = day;
	}

	@Override
	protected final void a() throws Exception {
		if (owner.isAdded()) {
			com.litesuits.android.b.a_2.c(BongDayFragment.TAG, owner.queryDate + " 开始加载 ");
			owner.startRefreshing();
		}
	}

	@Override
	protected final Object b() throws Exception {
		BongSdk sdk = owner.sdk2;
		com.litesuits.common.a.e_2 st = new com.litesuits.common.a.e_2();
		st.a();

		List<BongData> dataList = sdk.loadBongData(5988);
		com.litesuits.android.b.a_2.c(BongDayFragment.TAG,
				"getBongDataNotUpload, use time: " + st.b() + (dataList == null ? 0 : dataList.size()));

		List<NativeGpsInfo> gpsInfoList = sdk.getUnuploadedGpsInfo();
		if (!com.litesuits.common.a.b_2.a(dataList)) {
			totalCount += dataList.size();
		}
		if (!com.litesuits.common.a.b_2.a(gpsInfoList)) {
			totalCount += gpsInfoList.size();
		}
		// First status pair. -69 is negative, so a(Object[]) shows the upload-begin text rather
		// than a percentage.
		this.b(new Integer[] { -69, totalCount });

		//gps
		if (!com.litesuits.common.a.b_2.a(gpsInfoList)) {
			List<GpsInfo> serverGpsList = new ArrayList<GpsInfo>();
			// Each point goes through correctOffset before getServerGpsInfo builds the copy
			// collected here, so the two calls must stay in this order.
			for (NativeGpsInfo info : gpsInfoList) {
				// 纠偏
				GpsCoordinateUtil.correctOffset(info);
				serverGpsList.add(info.getServerGpsInfo());
			}
			// GPS is sent only with four or more points. With three or fewer nothing is sent and
			// allUploaded is left as is, so those points count in totalCount but never in
			// uploadedCount.
			if (serverGpsList.size() > 3) {
				if (sdk.uploadGpsData(serverGpsList)) {
					uploadedCount += serverGpsList.size();
					// 上传成功
                    this.b(new Integer[] { uploadedCount, totalCount });
                    // On success, the original gpsInfoList, not the converted copies, is passed to
                    // sdk.database together with the column array {hasUpload} and the value array
                    // {"1"}.
                    com.litesuits.b.a.d.a_2 where =
                            new com.litesuits.b.a.d.a_2(
                                    new String[]{"hasUpload"},
                                    new String[]{1 + ""});
                    int update = sdk.database.a(gpsInfoList, where);
                    com.litesuits.android.b.a_2.c(BongDayFragment.TAG, "GPS更新数据条数：" + update);
				} else {
					allUploaded = false;
				}
			}
		}
		//bong data
		if (!com.litesuits.common.a.b_2.a(dataList)) {
			List<List<BongData>> subList = sdk.groupContinuous(dataList);
			com.litesuits.android.b.a_2.c(BongDayFragment.TAG, "未上传数据有 [" + subList.size() + "] 个不连续片段");
			// 从最后一个片段往前，最多处理30个片段
			int last = subList.size() - 1;
			// Walks the continuous runs from the highest index down and stops after 30. For
			// example, 45 runs gives i = 44 down to 15, leaving runs 0 to 14 untouched in this
			// pass.
			for (int i = last; last - i < 30 && i >= 0; i--) {
				List<BongData> list = subList.get(i);
				// splitData cuts each run into batches that are uploaded one at a time. A failed
				// batch clears allUploaded, but the loop goes on with the rest.
				List<List<BongData>> oneHourList = sdk.splitData(list);
				for (List<BongData> dataList1 : oneHourList) {
					// A null or empty batch is skipped and adds nothing to uploadedCount.
					if (dataList1 != null && dataList1.size() != 0) {
						// 上传成功就删除数据
						boolean uploadSucc = sdk.uploadBongData(dataList1);
						com.litesuits.android.b.a_2.c(BongDayFragment.TAG, "该连续数据上传： " + uploadSucc + " , 数据量 : " + dataList1.size());
						if (uploadSucc) {
							// 上传成功
							uploadedCount += dataList1.size();
							this.b(new Integer[] { uploadedCount, totalCount });
							int listSize = dataList1.size();
							// Only batches that uploaded are deleted, in at most two calls split
							// at index 998. A batch of 1500 deletes 998 and then 502, while 2500
							// still gives two calls, of 998 and 1502. The new ArrayList copies
							// each subList view before handing it over.
							if (listSize > 998) {
								sdk.database
										.delete(new ArrayList<BongData>(dataList1.subList(0, 998)));
								sdk.database
										.delete(new ArrayList<BongData>(dataList1.subList(998, listSize)));
							} else {
								sdk.database.delete(dataList1);
							}
						} else {
							allUploaded = false;
						}
					}
				}
			}
		}
		// Final pair -1, -1 makes a(Object[]) show the server sync text, sent before
		// fetchTimeLineDay is called.
		this.b(new Integer[] { -1, -1 });

		return sdk.fetchTimeLineDay(dateKey);
	}

	@Override
	protected final void a(Object[] values) throws Exception {
		Integer[] status = (Integer[]) values;
		// Status is dropped once the fragment is detached, because the posted runnables call
		// getString on it.
		if (owner.isAdded() && owner.getActivity() != null) {
			int task = status[0];
			int totalCount = status[1];
			// A non-negative count with a positive total becomes a percentage. For example, [37,
			// 120] gives 3700 / 120 = 30 with integer division. [-69, n] and [-1, -1] fall through
			// to StatusRunnable.
			if (task >= 0 && totalCount > 0) {
				int currentPercent = task * 100 / totalCount;
				owner.centerSwitcher.post(new ProgressRunnable(this, currentPercent));
			} else {
				owner.centerSwitcher.post(new StatusRunnable(this, task));
			}

		}
	}

	@Override
	protected final void a(Object v, Exception e) throws Exception {
		TimeLineDay day1 = (TimeLineDay) v;
		// Cleared before the isAdded check, so the flag is reset even if the fragment has gone.
		owner.sdk2.uploadInProgress.set(false);
		if (owner.isAdded()) {
			// Some upload call failed while there was pending data, so errorType becomes 2 and an
			// error inviting a tap to retry is shown. With no pending data nothing is reported.
			if (totalCount > 0 && !allUploaded) {
				if (EnvConfig.testMode) {
					SdkHolder.dataStore.log("上传成功数据 " + uploadedCount + " 条, 上传失败数据 " + (totalCount - uploadedCount) + " 条");
				}
				owner.errorType = 2;
				BongDayFragment.displayError(owner, "有数据上传失败 点击此处重试");
			} else if (totalCount > 0) {
				if (EnvConfig.testMode) {
					SdkHolder.dataStore.log("上传成功数据 " + totalCount + " 条");
				}
			}
			// A fetched day is shown, saved for queryDate, and its daily weight is stored. When
			// the fetch gave null, the constructor's day is shown if it has content, and e goes to
			// showException.
			if (day1 != null) {
				owner.weight = day1.bongDailySum.weight;
				owner.sdk2.saveWeight(owner.queryDate, owner.weight, 0);
				owner.showDay(day1);
				owner.sdk2.saveDay(owner.queryDate, day1);
				owner.syncCalories(day1);
			} else {
				if (day != null && !day.isEmpty()) {
					owner.showDay(day);
				}
				BongDayFragment.showException(owner, e);
			}
			owner.refreshUi();
		}
		com.litesuits.android.b.a_2.c(BongDayFragment.TAG,
				owner.queryDate + " load and save net data over. use time: " + owner.taskRunner.b());
		if (owner.isAdded()) {
			owner.refreshUi();
		}
	}

}
