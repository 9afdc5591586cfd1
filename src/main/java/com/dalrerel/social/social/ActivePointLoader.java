/*
 * Fetches the SDK's active point record in c and, in a, passes a non-null result to
 * NewUserProfileActivity.showActivePoint and any exception to the SDK error handler; the two
 * checks are independent, so both can run.
 */
package com.dalrerel.social.social;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.act.BongActivePoint;
import com.litesuits.android.a.p;

final class ActivePointLoader extends p {
  final NewUserProfileActivity activity;

  ActivePointLoader(NewUserProfileActivity profile) {
    activity = profile;
  }

  @Override
  protected final void a(Object result, Exception e) throws Exception {
    BongActivePoint activePoint = (BongActivePoint) result;
    if (activePoint != null) {
      NewUserProfileActivity.showActivePoint(activity, activePoint);
    }
    if (e != null) {
      SdkHolder.sdk.options.handleError(e);
    }
  }

  @Override
  protected final Object c() throws Exception {
    return SdkHolder.sdk.fetchActivePoint();
  }
}
