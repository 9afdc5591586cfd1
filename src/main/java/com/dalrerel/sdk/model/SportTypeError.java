/*
 * Records one sport type entry with its raw type, user id, and start, end and date times.
 */
package com.dalrerel.sdk.model;

/**
 * 保存误判的运动类型
 */
public class SportTypeError extends BaseModel {

    public long userId;
    public String type;
    public String rawType;

    public long startTime;
    public long endTime;
    public long dateTime;

}
