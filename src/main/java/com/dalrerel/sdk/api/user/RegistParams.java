/*
 * Registration request parameters: login name, phone number, SMS code and password, plus optional
 * profile and goal values. toString prints every field, so its output shows each value exactly as
 * set.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiParams;

public class RegistParams extends ApiParams {
    public String loginName;// 登录名
    public String phoneNumber;//手机号
    public String authCode;//短信验证码
    public String password;//密码

    /**
     * These profile values use boxed Integer and Double types, so they stay null rather than
     * defaulting to zero when nobody sets them.
     */
    public Integer gender; // 性别
    public Integer birthday; // 生日
    public Double weight; // 体重
    public Integer height; // 身高
    /**
     * The calorie and sleep targets, like name and inactive, match the extra fields of
     * UserUpdateParam.
     */
    public Integer targetCalorie;//目标，能量
    public Integer targetSleepTime;//目标，睡眠
    public String name;
    public Integer inactive; // 久坐

    @Override
    public String toString() {
        return "RegistParams{" +
                "loginName='" + loginName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", authCode='" + authCode + '\'' +
                ", password='" + password + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", weight=" + weight +
                ", height=" + height +
                ", targetCalorie=" + targetCalorie +
                ", targetSleepTime=" + targetSleepTime +
                ", name='" + name + '\'' +
                ", inactive=" + inactive +
                '}';
    }
}
