/*
 * Model of one binding record linking an id and a user id to a device id, mac, openId and
 * qrticket, with three integer status codes.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class UserWeixinSport extends BaseModel {
    public int id;
    public int userId;
    public String deviceId;
    public String qrticket;
    public String mac;
    public String openId;
    public int registerStatus;
    public int bindStatus;
    public int status;

    /**
     * Prints all nine fields, with the string fields in quotes and the int fields bare.
     */
    @Override
    public String toString() {
        return "UserWeixinSport{" +
                "id=" + id +
                ", userId=" + userId +
                ", deviceId='" + deviceId + '\'' +
                ", qrticket='" + qrticket + '\'' +
                ", mac='" + mac + '\'' +
                ", openId='" + openId + '\'' +
                ", registerStatus=" + registerStatus +
                ", bindStatus=" + bindStatus +
                ", status=" + status +
                '}';
    }
}
