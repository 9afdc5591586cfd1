/*
 * Model wrapping a single ImAccount object, with no other fields or logic.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.ImAccount;
import com.dalrerel.sdk.model.BaseModel;

public class ImAccountResult extends BaseModel {
    public ImAccount imAccount;
}
