/*
 * Same identify fields as IdentifyResult.Identify, plus a card URL string.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;

public class SecIdentifyResult extends BaseModel{
    public String identify;
    public String loginName;
    public String userId;
    public String cardURL;
}
