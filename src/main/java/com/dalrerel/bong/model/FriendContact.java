/*
 * Holds a phone contact with an auto-increment _id and an int status that the four predicates test
 * against fixed values.
 */
package com.dalrerel.bong.model;

import com.litesuits.c.a.a.g;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a = "contact_info") public class FriendContact extends BaseColorInfo {

    @k(a = l.AUTO_INCREMENT) public long _id;//数据标识，自增

    public String phoneName;//名称
    public String phoneNumber;//本地手机号码
    public String phoneSortKey;//排序键

    @g public int status;

    public FriendContact(String phoneName, String phoneNumber, String phoneSortKey) {
        this.phoneName = phoneName;
        this.phoneNumber = phoneNumber;
        this.phoneSortKey = phoneSortKey;
    }

    /**
     * The four checks use disjoint values, so a status outside 0, 100, 200, 210, -220 and -250
     * makes all of them return false.
     */
    public boolean isBongUser() {
        return status == 200 || status == 210;
    }

    public boolean isNotBongUser() {
        return status == 0 || status == 100;
    }

    public boolean isWaitAgree() {
        return status == -220;
    }

    public boolean isBongFriend() {
        return status == -250;
    }
}
