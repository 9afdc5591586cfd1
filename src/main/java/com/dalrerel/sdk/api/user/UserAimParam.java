/*
 * Goal-update parameters: the constructor's minutes argument becomes targetSleepTime and its
 * calorie argument becomes targetCalorie, alongside UserParam's session fields.
 */
package com.dalrerel.sdk.api.user;

public class UserAimParam extends UserParam {
    public int targetSleepTime;
    public int targetCalorie;

    public UserAimParam(int minutes, int calorie) {
        this.targetSleepTime = minutes;
        this.targetCalorie = calorie;
    }
}
