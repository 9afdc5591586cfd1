/*
 * Model carrying a single url string, which toString prints as UserResult{url='...'}.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class AvatarUrl extends BaseModel {

    public String url;

    @Override
    public String toString() {
        return "UserResult{" +
                "url='" + url + '\'' +
                '}';
    }
}
