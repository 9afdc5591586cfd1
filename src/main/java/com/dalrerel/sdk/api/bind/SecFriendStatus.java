/*
 * Payload model with one status string, which stays null until it is set.
 */
package com.dalrerel.sdk.api.bind;

import com.dalrerel.sdk.model.BaseModel;

public class SecFriendStatus extends BaseModel {
    public String status;
}
