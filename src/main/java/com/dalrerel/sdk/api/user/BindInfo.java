package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

/**
 * The band binding the server reports with a login (UserMac.bindInfo) or on its own
 * (BindInfoResult): the bound band's MAC and when the account first bound a band (epoch ms).
 */
public class BindInfo extends BaseModel {
    private static final long serialVersionUID = 4407219640573810212L;

    public String mac;
    public long firstBindTime;

    @Override
    public String toString() {
        return "BindInfo{" +
                "mac='" + mac + '\'' +
                ", firstBindTime=" + firstBindTime +
                '}';
    }
}
