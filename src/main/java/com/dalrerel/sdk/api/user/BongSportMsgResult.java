/*
 * Model carrying one share match URL string and nothing else.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class BongSportMsgResult extends BaseModel {
    public String shareMatchUrl;
}
