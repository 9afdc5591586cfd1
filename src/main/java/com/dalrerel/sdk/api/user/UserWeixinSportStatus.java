/*
 * Model with an integer status and a qrTicket string; isOpen is true only when status equals 1.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class UserWeixinSportStatus extends BaseModel {
    public int status;
    public String qrTicket;

    public boolean isOpen(){
        return status == 1;
    }
}
