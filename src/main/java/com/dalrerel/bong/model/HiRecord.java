package com.dalrerel.bong.model;

import android.util.SparseLongArray;

public class HiRecord extends BaseModel {

    public int count;
    public SparseLongArray timeArray = new SparseLongArray();

    /**
     * All ten slots start at time, so reads before ten sends never hit an empty slot. Slots are
     * indexed by count % 10.
     */
    public HiRecord(long time, int count) {
        for (int i = 0; i < 10; i++) {
            timeArray.put(i, time);
        }
        timeArray.put(count % 10, time);

        this.count = count;
    }

    /**
     * The first sends pass while count is at most 10. After that the slot read is (count - 9) %
     * 10, for example slot 4 at count 13, and a refused send is not recorded.
     */
    public boolean isSendHi(long time) {
        boolean res = true;
        // 超过10次后，与记录时间间隔不足5分钟则不发送
        if (count > 10) {
            long et = time - timeArray.get((count - 9) % 10);
            if (et < 5 * 60 * 1000) {
                res = false;
            }
        }
        if (res) {
            count++;
            timeArray.put(count % 10, time);
        }
        return res;
    }
}
