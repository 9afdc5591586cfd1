/*
 * Fetches the SDK's first bind time in c and, in a, stores it in the static
 * GuiderPageFragment.firstUseTime, which other pages read.
 */
package com.dalrerel.curve.curve;

final class LoadRegisterTimeTask extends com.litesuits.android.a.p {
    final GuiderPageFragment fragment;

    LoadRegisterTimeTask(GuiderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void a(Object data, Exception e) throws Exception {
        long firstGetTime = (e == null && data != null) ? (Long) data : 0L;
        // An exception, a null result or a value under this threshold stores 0, which
        // SyncNextClickListener treats as no bind time and so closes the guide.
        if (firstGetTime >= 946684800000L && e == null) {
            GuiderPageFragment.firstUseTime = firstGetTime;
        } else {
            GuiderPageFragment.firstUseTime = 0;
        }
    }

    @Override
    protected final Object c() throws Exception {
        return fragment.bongSdk.getFirstBindTime();
    }
}
