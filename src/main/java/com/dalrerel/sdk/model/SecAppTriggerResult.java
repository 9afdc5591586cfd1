/*
 * Wraps the list of app triggers returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecAppTriggerResult extends BaseModel {
    public ArrayList<AppTriggerInfo> apptriggers;
}
