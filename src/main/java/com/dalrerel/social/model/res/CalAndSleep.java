/*
 * Friend record with a calorie value and sleep count, listed in PkList and SecPkList.
 */
package com.dalrerel.social.model.res;

/**
 * 卡路里消耗
 */
public class CalAndSleep extends Friend {
    public double calories;
    public int sleepNum;

    public CalAndSleep() {
        super();
    }
}
