/*
 * Background task that posts the given step records to the QQ health report_steps endpoint through
 * the SDK HTTP client.
 */
package com.dalrerel.sdk.sdk;

import java.util.LinkedList;

final class ReportStepsTask extends com.litesuits.android.a.p{

    final BongSdk sdk;
    final LinkedList steps;

    ReportStepsTask(BongSdk sdk, LinkedList steps){
        this.sdk = sdk;
        this.steps = steps;
    }

    @Override
    protected final Object c() throws Exception{
        com.litesuits.http.g.a_2 request = new com.litesuits.http.g.a_2("https://openmobile.qq.com/v3/health/report_steps");
        request.a(new com.litesuits.http.g.a.h(this.steps));
        this.sdk.instance.httpClient.a(request).i();
        // Returns null when the post does not throw, so callers cannot tell success from the
        // return value.
        return null;
    }
}
