/*
 * Models a chat message that shares a sleep or sport result, with share texts, a link, a nickname
 * and an icon, and defines the category and type codes that tell message kinds apart.
 * getBongSleepMsg turns an EMMessage into this model only for the together category. The is...Type
 * checks test the same category and type pairs.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.dalrerel.sdk.ResourceIds;

public class BongTogetherChatMsg extends BaseModel2 {
    public static final int TOGETHER_MESSAGE_CATEGORY = 1;
    public static final int TOGETHER_MESSAGE_TYPE_SPORT = 2;

    public static final int FRIEND_MANAGER_CATEGORY = 10;
    public static final int FRIEND_MANAGER_TYPE_ADD = 1;
    public static final int FRIEND_MANAGER_TYPE_DELETE = 2;
    public static final int FRIEND_MANAGER_TYPE_AGREE = 3;

    public static final String HI_FRIEND_MANAGER_SEND_HI_SHOW_NAME = "noteName";
    public static final int HI_FRIEND_MANAGER_TYPE_ADD = 4;
    public static final int HI_FRIEND_MANAGER_TYPE_DELETE = 5;
    public static final int HI_FRIEND_MANAGER_TYPE_AGREE = 6;
    public static final int HI_FRIEND_MANAGER_TYPE_SEND_HI = 7;

    public static final int TOGETHER_MESSAGE_TYPE_SLEEP = 1;

    /**
     * Defaults to category 1, type 1, so a new message counts as a together sleep message until
     * these fields change.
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
    public int shareIcon = ResourceIds.DrawableRes.ic_launcher;

    /**
     * Never returns null, so the result can be concatenated directly.
     */
    public String getBongNick() {
        return TextUtils.isEmpty(bongNick) ? "" : bongNick;
    }

    public boolean isTogetherType() {
        return isTogetherSleepType() || isTogetherSportType();
    }

    public boolean isTogetherSleepType() {
        return category == TOGETHER_MESSAGE_CATEGORY && type == TOGETHER_MESSAGE_TYPE_SLEEP;
    }

    public boolean isTogetherSportType() {
        return category == TOGETHER_MESSAGE_CATEGORY && type == TOGETHER_MESSAGE_TYPE_SPORT;
    }

    /**
     * Reads category and type as string attributes, each defaulting to -1, and builds a message
     * only for category 1 with type 1 or 2. Any other pair returns null, and so does any exception
     * while reading or parsing the attributes. bongNick, duration, retCode and shareIcon keep
     * their defaults.
     */
    public static BongTogetherChatMsg getBongSleepMsg(EMMessage message) {
        try {
            int category = Integer.valueOf(message.getStringAttribute("category", "-1"));
            int type = Integer.valueOf(message.getStringAttribute("type", "-1"));

            if (category == TOGETHER_MESSAGE_CATEGORY
                    && (type == TOGETHER_MESSAGE_TYPE_SLEEP || type == TOGETHER_MESSAGE_TYPE_SPORT)) {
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


}
