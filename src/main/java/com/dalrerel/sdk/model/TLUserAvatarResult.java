/*
 * Holds an avatar's user id, image URL, md5 and image type, all as strings.
 */
package com.dalrerel.sdk.model;

public class TLUserAvatarResult extends BaseModel {
    public String userId;
    public String url;
    public String md5;
    public String imageType;

    @Override
    public String toString() {
        // Prints all four fields, each in quotes.
        return "TLUserAvatarResult{" +
                "userId='" + userId + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", imageType='" + imageType + '\'' +
                '}';
    }
}
