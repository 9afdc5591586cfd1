/*
 * Simple carrier of a notification code, a value and a message, with a toString that lists all
 * three.
 */
package com.dalrerel.sdk.model;

public class AppNotify extends BaseModel {
    public int code;
    public int value;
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
