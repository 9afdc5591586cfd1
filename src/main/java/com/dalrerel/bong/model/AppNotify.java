/*
 * Bare holder for a notification's numeric code and value plus a message, all printed by toString.
 */
package com.dalrerel.bong.model;

public class AppNotify extends BaseModel {
    public int code, value;
    public String message;

    @Override
    public String toString() {
        return "AppNotify{" +
                "code=" + code +
                ", value=" + value +
                ", message='" + message + '\'' +
                '}';
    }
}
