/*
 * Holds a user's target step count as an int.
 */
package com.dalrerel.sdk.model;

public class SecUserStepTargetResult extends BaseModel {
    public int targetStep;
}
