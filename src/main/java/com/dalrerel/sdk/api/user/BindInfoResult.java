/*
 * Model wrapping one BindInfo from this package; toString nests that object's own string form
 * inside a bindInfo label.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class BindInfoResult extends BaseModel {
    public BindInfo bindInfo;

    @Override
    public String toString() {
        return "bindInfo{" +
                "bindInfo=" + bindInfo +
                '}';
    }
}
