/*
 * Data model of point counts, balance, expiry figures and a weekly list whose nested entries pair
 * a date with a point value.
 */
package com.dalrerel.sdk.api.act;

import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class BongActivePoint extends BaseModel {
    public int point;
    public int weeklyPoint;
    public int dailyPoint;
    public int consumePoint;
    public int balance;
    public int lastExpired;
    public int totalExpired;
    public long expiresDate;

    public ArrayList<WeeklyEachPoint> weeklyEachPoint;

    public static class WeeklyEachPoint extends BaseModel {
        public long date;
        public int actPoint;

        /**
         * Positional constructor; the nested class is static, so entries can be built without an
         * outer instance.
         */
        public WeeklyEachPoint(long date, int actPoint) {
            this.date = date;
            this.actPoint = actPoint;
        }
    }
}
