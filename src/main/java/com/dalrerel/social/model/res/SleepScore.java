/*
 * Friend record with an integer score.
 */
package com.dalrerel.social.model.res;

/**
 * 睡眠质量排行榜
 */
public class SleepScore extends Friend {
    public int score;

    public SleepScore() {
        super();
    }
}
