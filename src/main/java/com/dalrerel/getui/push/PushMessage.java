/*
 * Fields of a push payload, filled by BongPushMsgReceiver's parse and read for the notification.
 */
package com.dalrerel.getui.push;

import com.dalrerel.sdk.model.BaseModel;

public class PushMessage extends BaseModel {
    public String title;
    public String uri;
    public String content;
}
