/*
 * Task started by BongDayActivity when no user preference is cached: c() returns
 * SdkHolder.sdk.getPreference(), and a(Object, Exception) hands the result, null included, to
 * setUserPreference without reading the exception.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserPreference;

final class UserPreferenceLoadTask extends com.litesuits.android.a.p {
    final BongDayActivity activity;

    UserPreferenceLoadTask(BongDayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object obj, Exception exception)
            throws Exception
    {
        UserPreference preference = (UserPreference)obj;
        SdkHolder.sdk.setUserPreference(preference);
    }

    @Override
    protected final Object c()
            throws Exception
    {
        return SdkHolder.sdk.getPreference();
    }
}
