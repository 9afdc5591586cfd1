/*
 * Fills GuiderPagerAdapter.firstUseTime: c returns BongSdk's first bind time, and a stores it, or
 * stores 0 when an exception arrived or the value is below the cutoff. Page 5 then asks for it
 * again.
 */
package com.dalrerel.bong.guider;

import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

final class LoadFirstUseTimeTaskForGuider extends p {

    final GuiderPagerAdapter adapter;

    LoadFirstUseTimeTaskForGuider(GuiderPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final void a(Object object, Exception exception) throws Exception {
        Long createTime = (Long) object;
        // Checking the exception first keeps the result from being unboxed and compared when an
        // exception is present.
        if (null != exception || createTime < 946684800000L) {// 早于2000年的时间视为无效
            GuiderPagerAdapter.firstUseTime = 0;
        } else {
            GuiderPagerAdapter.firstUseTime = createTime;
        }
    }

    @Override
    protected final Object c() throws Exception {
        return BongSdk.getInstance().getFirstBindTime();
    }
}
