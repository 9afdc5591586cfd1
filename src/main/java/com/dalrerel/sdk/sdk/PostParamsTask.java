/*
 * Background task that encodes the given map with ApiParamBuilder, attaches it to an ApiException
 * object built for ApiUrls.POST_PARAMS, and passes that to the SDK HTTP client.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.Map;

final class PostParamsTask extends com.litesuits.android.a.p
{
    PostParamsTask(BongSdk sdk, Map params)
    {
        this.sdk = sdk;
        this.params = params;
    }

    @Override
    protected final Object c() throws Exception
    {
        sdk.httpClient.a(new ApiException(ApiUrls.POST_PARAMS).a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildParams(params))));
        // true comes back whenever the send does not throw; a failure shows up as an exception
        // from c().
        return Boolean.valueOf(true);
    }

    final BongSdk sdk;
    final Map params;
}
