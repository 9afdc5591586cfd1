package com.dalrerel.curve.curve;

import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.GpsInfo;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.List;

final class GpsUploadTask extends com.litesuits.android.a.n {

  final BongDayActivity activity;

  GpsUploadTask(BongDayActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Object b() throws Exception {
    // The loop runs again only while a pass uploaded exactly 998 rows. Any other size, or a failed upload, ends it.
    int count = 998;// 需要从数据库里测出的 GPS 条数
    while (count == 998) {
      List<NativeGpsInfo> allNeedUploadGpsData = SdkHolder.sdk.getUnuploadedGpsInfo();
      if (!b_2.a(allNeedUploadGpsData)) {
        count = allNeedUploadGpsData.size();
        List<GpsInfo> gpsLData = new ArrayList<GpsInfo>();
        for (NativeGpsInfo nativegps : allNeedUploadGpsData) {
          // Each point's offset is corrected before it is converted for the server.
          GpsCoordinateUtil.correctOffset(nativegps);
          gpsLData.add(nativegps.getServerGpsInfo());
        }
        // Rows are flagged hasUpload = 1 only after the upload reports success. On failure they
        // stay unflagged.
        if (SdkHolder.sdk.uploadGpsData(gpsLData)) {
          com.litesuits.b.a.d.a_2 columnsValue = new com.litesuits.b.a.d.a_2(
              new String[]{"hasUpload"}, new String[]{"1"});
          int r =
              SdkHolder.sdk.database.a(allNeedUploadGpsData, columnsValue);
          a_2.c(BongDayActivity.logTag, "GPS更新数据条数：" + r);
        } else {
          // A failed upload ends the loop; the rows stay unflagged for a later run.
          count = 0;
        }
      } else {
        // When b_2.a accepts the list, count becomes 0 and the loop ends.
        count = 0;
      }
    }
    return true;
  }
}
