/*
 * Wraps the bongxLattices list of animation entries from one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBongAnimationResult extends BaseModel {
    public ArrayList<BongAnimationInfo> bongxLattices;
}
