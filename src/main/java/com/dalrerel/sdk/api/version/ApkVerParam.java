/*
 * Version-check request parameters: extends ValidParams and carries one target string.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.api.user.ValidParams;

public class ApkVerParam extends ValidParams {
    public String target;

    public ApkVerParam(String target) {
        this.target = target;
    }
}
