/*
 * Holds a mobile number with its contact status and the contact's user id.
 */
package com.dalrerel.sdk.model;

public class PhoneStatus extends BaseModel2 {
    //使用的手机号码
    public String mobile;
    public int contactStatus;
    public int contactUserId;
}
