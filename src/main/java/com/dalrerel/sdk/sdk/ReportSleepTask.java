/*
 * Background task that posts the given sleep records to the QQ health report_sleep endpoint
 * through the SDK HTTP client.
 */
package com.dalrerel.sdk.sdk;

import java.util.LinkedList;

final class ReportSleepTask extends com.litesuits.android.a.p{

    final BongSdk sdk;
    final LinkedList records;

    ReportSleepTask(BongSdk sdk, LinkedList records){
        this.sdk = sdk;
        this.records = records;
    }

    @Override
    protected final Object c() throws Exception{
        com.litesuits.http.g.a_2 request = new com.litesuits.http.g.a_2("https://openmobile.qq.com/v3/health/report_sleep");
        request.a(new com.litesuits.http.g.a.h(this.records));
        this.sdk.instance.httpClient.a(request).i();
        // Returns null when the post does not throw, so callers cannot tell success from the
        // return value.
        return null;
    }
}
