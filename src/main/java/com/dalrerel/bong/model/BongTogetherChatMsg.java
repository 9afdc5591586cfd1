/*
 * Describes a chat message that carries a category and a type plus display and share text. The
 * constants pair category 1 with together types 1 and 2, and category 10 with the friend and Hi
 * friend types. getBongSleepMsg builds an instance from an EMMessage only for category 1 with type
 * 1 or 2 and returns null for everything else. The is…Type checks then read the same pair back.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.dalrerel.curve.ResourceIds.DrawableIds;
public class BongTogetherChatMsg extends BaseColorInfo {
    public static final String HI_FRIEND_MANAGER_SEND_HI_SHOW_NAME = "noteName";

    public static final int TOGETHER_MESSAGE_CATEGORY = 1;//种类:群组合作消息

    public static final int TOGETHER_MESSAGE_TYPE_SLEEP = 1;//1:睡眠合作消息;2:运动合作消息

    public static final int TOGETHER_MESSAGE_TYPE_SPORT = 2;

    public static final int FRIEND_MANAGER_CATEGORY = 10;//种类:好友管理

    public static final int HI_FRIEND_MANAGER_TYPE_ADD = 4;//4:加Hi好友;5:删除Hi好友;6:同意Hi好友;7:发送Hi

    public static final int HI_FRIEND_MANAGER_TYPE_DELETE = 5;

    public static final int HI_FRIEND_MANAGER_TYPE_AGREE = 6;

    public static final int HI_FRIEND_MANAGER_TYPE_SEND_HI = 7;

    public static final int FRIEND_MANAGER_TYPE_ADD = 1;//1:加好友;2:删除好友;3:同意好友

    public static final int FRIEND_MANAGER_TYPE_DELETE = 2;

    public static final int FRIEND_MANAGER_TYPE_AGREE = 3;
    /**
     * With these defaults a new instance already reports isTogetherSleepType true.
     */
    public int category = 1;
    public int type = 1;
    public String title = "";
    public String shareTitle = "";
    public String description = "";
    public String shareDes = "";
    public String link = "";
    public int retCode = 0;
    public String duration = "0分钟";
    public String bongNick = "";
    public int shareIcon = DrawableIds.ic_launcher;

    public BongTogetherChatMsg() {
    }

    /**
     * Accepts sport messages as well as sleep ones. A missing category or type reads as "-1",
     * which fails the check and returns null. A non-numeric value, or any exception while reading
     * the other attributes, is caught and also returns null.
     */
    public static BongTogetherChatMsg getBongSleepMsg(EMMessage message) {
        try {
            int category = Integer.valueOf(message.getStringAttribute("category", "-1"));
            int type = Integer.valueOf(message.getStringAttribute("type", "-1"));

            if (category == TOGETHER_MESSAGE_CATEGORY && (type == TOGETHER_MESSAGE_TYPE_SLEEP || type == TOGETHER_MESSAGE_TYPE_SPORT)) {
                BongTogetherChatMsg msg = new BongTogetherChatMsg();
                msg.type = type;
                msg.category = category;
                msg.shareTitle = message.getStringAttribute("shareTitle");
                msg.shareDes = message.getStringAttribute("shareDes");
                msg.title = message.getStringAttribute("title");
                msg.description = message.getStringAttribute("description");
                msg.link = message.getStringAttribute("link");
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null; null and empty both become "".
     */
    public String getBongNick() {
        return TextUtils.isEmpty(bongNick) ? "" : bongNick;
    }

    public boolean isTogetherType() {
        return isTogetherSleepType() || isTogetherSportType();
    }

    /**
     * The literal 1 here is the same value as TOGETHER_MESSAGE_CATEGORY.
     */
    public boolean isTogetherSleepType() {
        return category == 1 && type == TOGETHER_MESSAGE_TYPE_SLEEP;
    }

    public boolean isTogetherSportType() {
        return category == 1 && type == TOGETHER_MESSAGE_TYPE_SPORT;
    }
}
