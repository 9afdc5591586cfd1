/*
 * Friend record with an integer bongMins total, listed in PkList and SecPkList.
 */
package com.dalrerel.social.model.res;

/**
 * bong时长
 */
public class BongMinutes extends Friend {
    public int bongMins;

    public BongMinutes() {
        super();
    }
}
