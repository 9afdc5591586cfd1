/*
 * Rate-limits sending hi by keeping the send times of recent counts in a ten-slot ring keyed by
 * count modulo 10; isSendHi checks the ring and records each accepted send.
 */
package com.dalrerel.sdk.model;

import android.util.SparseLongArray;

public class HiRecord extends BaseModel {
    public SparseLongArray timeArray = new SparseLongArray();

    public HiRecord(long currentTime,int currentCount) {
        //初始化
        for (int i = 0; i < 10; i++) {
            timeArray.put(i, currentTime);
        }
        //将当前时间赋值给当前count
        timeArray.put(currentCount % 10, currentTime);
        count = currentCount;
    }

    public int count;

    public boolean isSendHi(long currentTime) {
        boolean isSend = true;
        if (this.count > 10) {
            //如果最近10次hi中，时间间隔小于5分钟,就不能发送hi了
            if ((currentTime - timeArray.get((this.count - 9) % 10)) < 5L * 60 * 1000) {
                isSend = false;
            }
        }
        if (isSend) {
            ++this.count;
            //将当前时间设置给当前count
            timeArray.put(count % 10, currentTime);
        }
        return isSend;
    }
}
