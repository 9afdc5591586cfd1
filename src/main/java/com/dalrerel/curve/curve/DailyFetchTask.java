/*
 * Fetches the server's daily summary for DayLoadTask's dateKey, using the BongSdk of DayLoadTask's
 * fragment. A signed date parameter is posted to ApiUrls.BONG_DAILY. An OK response is decoded
 * into BongDaily, reported and merged into the daily sessions. A need-login response, or a user
 * who is not logged in, gets the re-login tip instead.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.sdk.algorithm.BongDaily;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

final class DailyFetchTask extends com.litesuits.android.a.p {

  final DayLoadTask parent;

  DailyFetchTask(DayLoadTask parent) {
    this.parent = parent;
  }

  @Override
  protected final Object c() throws Exception {
    return fetchDailyData();
  }

  /**
   * Every exception in the block is printed and then rethrown, including the server-failure one
   * thrown inside it. The method returns true when no exception occurs.
   */
  private Boolean fetchDailyData() throws Exception {
    try {
      BongSdk bongSdk = parent.fragment.sdk2;
      String date = parent.dateKey;
      if (bongSdk.user.isLogin()) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        // The params map is signed before it is wrapped as the request body; the date is its only
        // entry.
        com.litesuits.http.g.a.e_2 body =
            new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildSignedParams(params));
        ApiException api = new ApiException(ApiUrls.BONG_DAILY).withBody(body);
        UserSecurityResult r =
            bongSdk.httpClient.b(api).a(UserSecurityResult.class);
        // A null result, or a status that is none of ok, need-login or server-fail, falls through
        // and still yields true.
        if (r != null) {
          if (r.isOk()) {
            BongDaily bongDaily = (BongDaily) ApiParamBuilder
                .decodeResponseWithDefaultKey(r.data, BongDaily.class);
            bongSdk.reportDailySummary(bongDaily);
            BongSdk.mergeDailySessions(bongDaily);
          } else if (r.isNeedLogin()) {
            // Shows the same re-login tip as the logged-out branch, so both cases look the same to
            // the user.
            bongSdk.showLoginTips("用户验证发生错误，需要重新登录");
          } else if (r.isServerFail()) {
            throw new com.litesuits.http.b.d_2(com.litesuits.http.b.d_2.a_2.ServerInner);
          }
        }
      } else {
        bongSdk.showLoginTips("用户验证发生错误，需要重新登录");
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    return true;
  }
}
