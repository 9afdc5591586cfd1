/*
 * Adds the shared user's profile to a phone contact status entry.
 */
package com.dalrerel.sdk.model;

public class RecommendUser extends PhoneStatus{
    public UserProfile shareUserProfile;
}
