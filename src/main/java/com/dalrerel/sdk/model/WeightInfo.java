/*
 * Serializable weight entry for one user on one date, with an isModify flag. The class is
 * annotated with the weight_info name, and the date field carries its own annotation; the existing
 * comment says entries are overwritten by date.
 */
package com.dalrerel.sdk.model;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "weight_info")
public class WeightInfo extends BaseModel2 {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays the same.
     */
    private static final long serialVersionUID = 8979020187590345694L;

    /**
     * user id
     */
    public long userId;

    /**
     * 日期，依据这个日期来覆盖
     */
    @i(a = i.a_2.BY_MYSELF)
    public String date;

    public double weight;

    /**
     * 是否已修改
     */
    public int isModify;

    public WeightInfo() {
    }

    public WeightInfo(long userId, String date, double weight, int isModify) {
        this.userId = userId;
        this.date = date;
        this.weight = weight;
        this.isModify = isModify;
    }

    /**
     * Convenience form that leaves isModify at 0, e.g. new WeightInfo(7, d, 60.5) gives
     * isModify=0.
     */
    public WeightInfo(long userId, String date, double weight) {
        this.userId = userId;
        this.date = date;
        this.weight = weight;
        this.isModify = 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("WeightInfo");
        // For example, the output reads WeightInfo{, userId=7, date='d', weight=60.5, isModify=0}.
        sb.append("{, userId=").append(userId);
        sb.append(", date='").append(date).append('\'');
        sb.append(", weight=").append(weight);
        sb.append(", isModify=").append(isModify);
        sb.append('}');
        return sb.toString();
    }
}
