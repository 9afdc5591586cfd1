/*
 * Request parameters that copy the current BongSdk user's id, turned into a string, and validateSN
 * while each instance is constructed.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiParams;
import com.dalrerel.sdk.sdk.BongSdk;

public class ValidParams extends ApiParams {
    public String userId = "" + BongSdk.getInstance().user.getId();
    public String validateSN = BongSdk.getInstance().user.getValidateSN();
}
