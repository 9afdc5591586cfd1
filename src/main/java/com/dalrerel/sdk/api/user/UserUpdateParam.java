/*
 * Profile-update parameters that add calorie and sleep targets, a name and an inactive value to
 * UserInfoParam's gender, birthday, weight and height.
 */
package com.dalrerel.sdk.api.user;

public class UserUpdateParam extends UserInfoParam {
    public Integer targetCalorie;
    public Integer targetSleepTime;
    public String name;
    public Integer inactive;
}
