/*
 * Carries a push payload's title, content and uri for BongPushMsgReceiver.
 */
package com.dalrerel.bong.push;

import com.dalrerel.bong.model.BaseModel;

public class PushMessage extends BaseModel {
    public String title;
    public String content;
    public String uri;
}
