package com.dalrerel.sdk.api.user;

/**
 * The profile fields are boxed, so each can stay null. id and validateSN come from UserParam.
 */
public class UserInfoParam extends UserParam {
    public Integer gender; // 性别
    public Integer birthday; // 生日
    public Double weight; // 体重
    public Integer height; // 身高
}
