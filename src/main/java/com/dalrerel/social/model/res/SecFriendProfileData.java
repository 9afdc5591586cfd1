/*
 * Holds another user's point totals, status, profile and a per-day list of point entries. It can
 * convert these into a BongActivePoint for code that works with that type.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.act.BongActivePoint;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.BaseModel2;
import com.dalrerel.sdk.model.UserProfile;

import java.util.ArrayList;

/**
 * 对方活动点数据
 */
public class SecFriendProfileData extends BaseModel {

    public int balance;
    public int consumePoint;
    public int dailyPoint;
    public int point;
    public int status;
    public int weeklyPoint;
    public UserProfile userInfo;
    public ArrayList<FriendInfoData> weeklyEachPoint;

    public class FriendInfoData extends BaseModel2 {
        public int actPoint;
        public long date;
        public double weight;

    }

    /**
     * Copies the five point totals and turns each daily entry into a WeeklyEachPoint of date and
     * actPoint, dropping weight. A null weeklyEachPoint gives an empty list, and status and
     * userInfo are not copied.
     */
    public BongActivePoint getActivePoint() {
        BongActivePoint point = new BongActivePoint();
        ArrayList<BongActivePoint.WeeklyEachPoint> list = new ArrayList<BongActivePoint.WeeklyEachPoint>();
        if (weeklyEachPoint != null)
        for (FriendInfoData data : weeklyEachPoint) {
            list.add(new BongActivePoint.WeeklyEachPoint(data.date, data.actPoint));
        }
        point.balance = balance;
        point.point = this.point;
        point.consumePoint = consumePoint;
        point.dailyPoint = dailyPoint;
        point.weeklyPoint = weeklyPoint;
        point.weeklyEachPoint = list;

        return point;
    }

}
