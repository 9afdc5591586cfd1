/*
 * Model with one mac string; toString prints it under a url key inside a UserResult label.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class MacResult extends BaseModel {

    public String mac;

    @Override
    public String toString() {
        return "UserResult{" +
                "url='" + mac + '\'' +
                '}';
    }
}
