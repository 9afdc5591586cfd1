/*
 * Holds a list of PhoneStatus entries under userContactList.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.PhoneStatus;

import java.util.ArrayList;

public class SecPhoneStatus extends BaseModel{
    public ArrayList<PhoneStatus> userContactList;
}
