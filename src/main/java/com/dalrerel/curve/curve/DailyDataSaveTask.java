/*
 * Uploads stored BongData records: it loads up to 998, groups them into continuous runs and splits
 * each run into cells. Each cell that uploads is then marked as synced.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.common.a.b_2;

import java.util.List;

final class DailyDataSaveTask extends com.litesuits.android.a.n {

  final BongDayActivity activity;

  DailyDataSaveTask(BongDayActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Object b() throws Exception {
    List<BongData> needUploadList =
        SdkHolder.sdk.loadBongData(998);
    if (!b_2.a(needUploadList)) {
      List<List<BongData>> headMidTailList =
          BongSdk.groupContinuous(needUploadList);
      final int lastIndex = headMidTailList.size() - 1;
      final int maxUpload = 30;
      // Walks the runs from the last one backwards and stops after 30. With 45 runs (lastIndex 44)
      // it handles indices 44 down to 15. With no runs, i starts at -1 and the loop never runs.
      for (int i = lastIndex; lastIndex - i < maxUpload && i >= 0; i--) {
        List<BongData> continuous = headMidTailList.get(i);
        List<List<BongData>> splittedContinuous =
            BongSdk.splitData(continuous);
        for (List<BongData> cell : splittedContinuous) {
          if (SdkHolder.sdk.uploadBongData(cell)) {
            SdkHolder.sdk.markBongDataSynced(cell);
          }
        }
      }
    }
    return true;
  }
}
