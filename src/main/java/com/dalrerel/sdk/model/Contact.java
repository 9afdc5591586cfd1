/*
 * Phone-book entry extending User with a display name, a sort key, a colour, an avatar URL and a
 * user type that starts as Phone. The constructor also fills the inherited phoneNumber.
 */
package com.dalrerel.sdk.model;

public class Contact extends User {

    public String phoneName;
    public int color;
    public UserType userType = UserType.Phone;
    public String phoneSortKey;


    public Contact(String phoneName, String sortKey, String phoneNumber) {
        this.phoneName = phoneName;
        this.phoneSortKey = sortKey;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "phoneName='" + phoneName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", userType=" + userType +
                '}';
    }

    public String avatarUrl;

    public enum UserType {
        /**
         * Phone and Friends share value 0, so value alone cannot tell them apart.
         */
        Phone(0), Friends(0), BongUser(1), BongUserInRequest(2);

        public int value;

        UserType(int value) {
            this.value = value;
        }

    }
}
