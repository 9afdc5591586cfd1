/*
 * Holds a phone-book contact as a User subtype, with a name, a sort key, a color and an avatar
 * URL. The constructor sets phoneNumber, which is inherited from User, and userType starts as
 * Phone. toString shows only the name, number and type.
 */
package com.dalrerel.bong.model;

public class Contact extends User {

    public String phoneName;

    public String phoneSortKey;
    public int color;
    public String avatarUrl;

    public UserType userType = UserType.Phone;

    public Contact(String phoneName, String phoneSortKey, String phoneNumber) {
        this.phoneName = phoneName;
        this.phoneSortKey = phoneSortKey;
        this.phoneNumber = phoneNumber;
    }

    @Override public String toString() {
        return "Contact{" +
                "phoneName='" + phoneName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", userType=" + userType +
                '}';
    }
}
