/*
 * Holds a single pinyin string returned for a hi friend.
 */
package com.dalrerel.sdk.model;

public class SecHiFriendResult extends BaseModel {
    public String pinyin;
}
