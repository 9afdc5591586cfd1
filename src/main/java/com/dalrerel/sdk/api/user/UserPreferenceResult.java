/*
 * Model wrapping one UserPreference object in the userPreference field.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class UserPreferenceResult extends BaseModel {

    public UserPreference userPreference;
}
