/*
 * Fetches the user's weight aim by posting params to ApiUrls.userWeightApi in c; a(result,
 * exception) ignores a null or failed response, otherwise decodes the data and scrolls
 * weightGallery to the stored weight, or calls showInitialWeight when that weight is not positive.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.Map;

final class WeightAimLoadTask extends p {
  final UserWeightAimActivity activity;
  final Map params;

  WeightAimLoadTask(UserWeightAimActivity activity, Map params) {
    this.activity = activity;
    this.params = params;
  }

  @Override
  protected final void a(Object result, Exception exception) throws Exception {
    UserSecurityResult response = (UserSecurityResult) result;
    if ((response == null) || (!response.isOk()))
      return;
    UserWeightAimActivity.UserWeightResult rsp = ApiParamBuilder.decodeResponseWithDefaultKey(response.data, UserWeightAimActivity.UserWeightResult.class);
    if (rsp.weight > 0.0D) {
      // The gallery steps in tenths above minWeight: weight 65.3 with minWeight 30 selects item
      // round(10 x 35.3) = 353.
      activity.weightGallery.setSelection((int) Math.round(10.0D * (rsp.weight - activity.minWeight)));
      return;
    }
    activity.showInitialWeight();
  }

  @Override
  protected final Object c() throws Exception {
    return SdkHolder.sdk.postToUrl(ApiUrls.userWeightApi, params);
  }
}
