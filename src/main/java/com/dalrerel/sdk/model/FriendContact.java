/*
 * Contact row whose status code sorts a phone contact into bong user, non-user, awaiting agreement
 * or friend.
 */
package com.dalrerel.sdk.model;

import com.litesuits.b.a.a.f;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "contact_info")
public class FriendContact extends BaseModel2 {

    public FriendContact(String phoneName, String phoneNumber, String phoneSortKey) {
        this.phoneName = phoneName;
        this.phoneNumber = phoneNumber;
        this.phoneSortKey = phoneSortKey;
    }

    @i(a = i.a_2.AUTO_INCREMENT)
    public long _id;
    public String phoneName;
    public String phoneNumber;
    public String phoneSortKey;
    @f
    public int status;


    /**
     * The four checks cover disjoint codes: 200 and 210, 0 and 100, -220, and -250. Any other
     * status makes all four checks false.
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
