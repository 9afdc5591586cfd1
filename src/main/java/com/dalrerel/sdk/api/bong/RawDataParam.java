/*
 * Request parameters that add a date string to those of ValidParams.
 */
package com.dalrerel.sdk.api.bong;

import com.dalrerel.sdk.api.user.ValidParams;

public class RawDataParam extends ValidParams {
    public String date;

    public RawDataParam(String date) {
        this.date = date;
    }
}
