/*
 * Base fields for timeline entries: an int type code and millisecond creation, start and end
 * times. Both duration methods count endTime − startTime plus one minute, so a zero-length event
 * counts as one minute.
 */
package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.helper.TimeUtil;
import com.dalrerel.sdk.model.BaseModel;

public class TimeLineEvent extends BaseModel {
    public int type;
    // 块创建时间
    public long date;
    // 事件开始时间
    public long startTime;
    // 事件结束时间
    public long endTime;

    public String getTotalTimeToString() {
        String str = null;
        // The one-minute addition makes an event whose start equals its end last 60000 ms.
        long minsNum = (endTime - startTime + 60 * 1000);
        int[] parts = TimeUtil.splitDuration(minsNum);
        int days = parts[0];
        int hours = parts[1];
        int minute = parts[2];
        int second = parts[3];

        // At most the two largest units are shown, and a lower unit is added only when it is
        // non-zero. For example, parts {0, 1, 0, 30} give 1小时: the minute is 0, and seconds are
        // not shown once hours are present.
        if (days > 0) {
            if (hours > 0) {
                str = days + "天" + hours + "小时";
            } else {
                str = days + "天";
            }
        } else if (hours > 0) {
            if (minute > 0) {
                str = hours + "小时" + minute + "分钟";
            } else {
                str = hours + "小时";
            }
        } else if (minute > 0) {
            if (second > 0) {
                str = minute + "分钟" + second + "秒";
            } else {
                str = minute + "分钟";
            }
        } else {
            str = second + "秒";
        }

        return str;
    }

    public int getTotalTimeToMinutes() {
        long minsNum = (endTime - startTime + 60 * 1000);
        // Integer division truncates, so a span of 90000 ms becomes 150000 ms after the added
        // minute and then 2 minutes.
        return (int) (minsNum / (1000 * 60));
    }
}
