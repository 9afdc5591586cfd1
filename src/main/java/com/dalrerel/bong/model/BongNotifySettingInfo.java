/*
 * Links an app, a trigger and an event with two free-form strings. The _notifyId identity string
 * is built from those fields by setPkNotifyId, which each constructor with arguments calls.
 * content1 encodes "animation;count_v0,v1,v2,v3", which getAnimationIndex, getVibrateTimes and
 * getVibrates parse apart, falling back to defaults on bad input. content2 is read two ways:
 * addContent2 treats it as a comma-separated package list, while isOpen treats it as a numeric
 * flag. The animation index then selects a drawable from one of two icon sets.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

import java.util.Arrays;
import java.util.List;

@m(a = "bong_connect_setting_info")
public class BongNotifySettingInfo extends BaseModel {

    /**
     * These fields are public, so changing appId, triggerId, eventId or key after construction
     * leaves _notifyId stale until setPkNotifyId runs again.
     */
    public long id;
    public int appId;
    public long triggerId;
    public long eventId;
    public String content1 = "";
    public String content2 = "";
    public String key = "";
    @k(a = l.BY_MYSELF)
    public String _notifyId;

    /**
     * Leaves _notifyId null; callers must call setPkNotifyId once the fields are filled.
     */
    public BongNotifySettingInfo() {
    }

    public BongNotifySettingInfo(int appId, long triggerId, long eventId, String content1, String content2) {
        this.appId = appId;
        this.triggerId = triggerId;
        this.eventId = eventId;
        this.content1 = content1;
        this.content2 = content2;
        setPkNotifyId();
    }

    /**
     * _notifyId is rebuilt from the copied fields rather than taken from info, so it always
     * matches them.
     */
    public BongNotifySettingInfo(BongNotifySettingInfo info) {
        this.id = info.id;
        this.appId = info.appId;
        this.triggerId = info.triggerId;
        this.eventId = info.eventId;
        this.content1 = info.content1;
        this.content2 = info.content2;
        this.key = info.key;
        setPkNotifyId();
    }

    public BongNotifySettingInfo(NotifyTriggerAndEventInfo info) {
        this.id = info.id;
        this.appId = info.appId;
        this.triggerId = info.triggerId;
        this.eventId = info.eventId;
        this.content1 = info.content1;
        this.content2 = info.content2;
        this.key = info.key;
        setPkNotifyId();
    }

    /**
     * appId 13 or 1 also puts key into the id. Example: appId 13, triggerId 5, eventId 7, key "k"
     * gives "13_5_7_k", while appId 2 with the same values gives "2_5_7".
     */
    public void setPkNotifyId() {
        if (this.appId == 13 || this.appId == 1) {
            setHiNotifyId();
        } else {
            setNotifyId();
        }
    }

    public void setNotifyId() {
        this._notifyId = this.appId +
                "_" +
                this.triggerId +
                "_" +
                this.eventId;
    }

    public void setHiNotifyId() {
        this._notifyId = this.appId +
                "_" +
                this.triggerId +
                "_" +
                this.eventId +
                "_" +
                this.key;
    }

    /**
     * Example: (1, 2, "2,0,2,0") yields "1;2_2,0,2,0", the same text setDefaultAnimation writes.
     */
    public void setContent1(int animation, int vibrateCount, String vibrates) {//动画;震动填充
        this.content1 = animation + ";" + vibrateCount + "_" + vibrates;
    }

    public void setDefaultAnimation() {//动画;震动填充
        this.content1 = "1;2_2,0,2,0";
    }

    public String getDefaultAnimation() {//动画;震动填充
        return "1;2_2,0,2,0";
    }

    /**
     * Appends only when packageName is not already an exact entry. Example: content2 "a,b" stays
     * unchanged for "b" and becomes "a,b,c" for "c". An empty content2 simply becomes packageName.
     * The new value is also returned.
     */
    public String addContent2(String packageName) {
        if (TextUtils.isEmpty(this.content2)) {
            this.content2 = packageName;
        } else {
            List<String> list = Arrays.asList(this.content2.split(","));
            if (!list.contains(packageName)) {
                this.content2 = this.content2 + "," + packageName;
            }
        }
        return this.content2;
    }

    /**
     * Reads the text before ';' only when content1 splits into exactly two parts. An empty or
     * oversized number throws inside the try and falls back to 1, so malformed content always
     * yields index 1.
     */
    public int getAnimationIndex() {//动画
        if (!TextUtils.isEmpty(this.content1)) {
            try {
                String[] vibrate = this.content1.split(";");
                if (vibrate.length == 2) {
                    if (TextUtils.isDigitsOnly(vibrate[0])) {
                        return Integer.valueOf(vibrate[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Takes the text after ';', requires exactly two '_' parts and then exactly four comma values,
     * storing each digit-only value in slots 0 to 3. Example: "1;2_2,0,2,0" puts 2, 0, 2, 0. A
     * missing ';' or a null content1 throws, is caught, and the array is returned without these
     * puts; a single non-digit value skips only its own slot.
     */
    public SparseIntArray getVibrates() {//震动填充
        SparseIntArray sparseIntArray = new VibrateArray(this);
        try {
            String[] vibrate = this.content1.split(";")[1].split("_");
            if (vibrate.length == 2) {
                String[] vibrates = vibrate[1].split(",");
                if (vibrates.length == 4) {
                    for (int i = 0; i < 4; i++) {
                        if (TextUtils.isDigitsOnly(vibrates[i])) {
                            sparseIntArray.put(i, Integer.valueOf(vibrates[i]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sparseIntArray;
    }

    /**
     * Returns the number between ';' and '_': "1;2_2,0,2,0" gives 2. Any malformed or missing part
     * gives the default 2.
     */
    public int getVibrateTimes() {//震动次数,默认为2
        int vibrateTimes = 2;
        if (!TextUtils.isEmpty(this.content1)) {
            try {
                String[] vibrate = this.content1.split(";")[1].split("_");
                if (vibrate.length == 2) {
                    if (TextUtils.isDigitsOnly(vibrate[0])) {
                        return Integer.valueOf(vibrate[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vibrateTimes;
    }

    /**
     * True only when content2 is all digits with value 1, so "01" is open, while a package list or
     * an oversized number is not.
     */
    public boolean isOpen() {
        if (!TextUtils.isEmpty(this.content2)) {
            try {
                if (TextUtils.isDigitsOnly(this.content2)) {
                    return Integer.valueOf(this.content2) == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Indexes 1 to 5 pick their own icons; 6 and any other value give event_add. Because
     * getAnimationIndex falls back to 1, malformed content1 shows event_phone_1.
     */
    public int getAnimationImageResource() {
        int res = DrawableIds.event_add;
        switch (getAnimationIndex()) {
            case 1:
                res = DrawableIds.event_phone_1;
                break;
            case 2:
                res = DrawableIds.event_bong_2;
                break;
            case 3:
                res = DrawableIds.event_sms_3;
                break;
            case 4:
                res = DrawableIds.event_wechat_4;
                break;
            case 5:
                res = DrawableIds.event_qq_5;
                break;
            case 6:
                res = DrawableIds.event_add;
                break;
        }
        return res;
    }

    /**
     * Same index mapping as getAnimationImageResource, but using the event_x icon set.
     */
    public int getAnimationImageResourceForX() {
        int res = DrawableIds.event_add;
        switch (getAnimationIndex()) {
            case 1:
                res = DrawableIds.event_x_phone_1;
                break;
            case 2:
                res = DrawableIds.event_x_bong_2;
                break;
            case 3:
                res = DrawableIds.event_x_sms_3;
                break;
            case 4:
                res = DrawableIds.event_x_wechat_4;
                break;
            case 5:
                res = DrawableIds.event_x_qq_5;
                break;
            case 6:
                res = DrawableIds.event_add;
                break;
        }
        return res;
    }
}
