package com.dalrerel.social.im.domain;

/**
 * One contact application or notice: who sent it, its text and when it came.
 */
public class FriendMessage {
    public String from;
    public String reason;
    public long time;
}
