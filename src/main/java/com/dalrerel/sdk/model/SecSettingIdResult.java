/*
 * Holds one setting id, as a long, from a response.
 */
package com.dalrerel.sdk.model;

public class SecSettingIdResult extends BaseModel {
    public long id;
}
