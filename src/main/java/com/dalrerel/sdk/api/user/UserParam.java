/*
 * Base request parameters that copy the current BongSdk user's id and validateSN while each
 * instance is constructed, so that user must be set first.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiParams;
import com.dalrerel.sdk.sdk.BongSdk;

public class UserParam extends ApiParams {
    public Long id = BongSdk.getInstance().user.getId();
    public String validateSN = BongSdk.getInstance().user.getValidateSN();
}
