/*
 * Holds one notification setting keyed by _notifyId, which is built from appId, triggerId and
 * eventId, plus key for apps 1 and 13. content1 packs an animation index, a vibration count and
 * four vibration timings as index;count_t0,t1,t2,t3. The getters parse it and fall back to
 * defaults on any malformed part. content2 is read either as a comma list of friend ids
 * (addContent2) or as a digit flag where 1 means open (isOpen).
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.dalrerel.sdk.ResourceIds;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

import java.util.Arrays;
import java.util.List;

@j(a = "bong_connect_setting_info")
public class BongNotifySettingInfo extends BaseModel {

    public long id;
    public int appId;
    public long triggerId;
    public long eventId;

    public String content1 = "";

    public String content2 = "";
    public String key = "";

    @i(a = i.a_2.BY_MYSELF)
    public String _notifyId;

    /**
     * Leaves _notifyId null; call setPkNotifyId once appId, triggerId, eventId and key are set.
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
     * _notifyId is not copied; setPkNotifyId recomputes it from the copied fields, and the
     * constructor below does the same.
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
     * Must run again whenever appId, triggerId, eventId or key changes, because _notifyId does not
     * follow those fields on its own. Example: appId 5, trigger 2, event 3 gives 5_2_3, and appId
     * 13 with key k gives 13_2_3_k.
     */
    public void setPkNotifyId() {
        if (appId == 13 || appId == 1) {
            setHiNotifyId();
        } else {
            setNotifyId();
        }
    }

    public void setNotifyId() {
        this._notifyId = appId + "_" + triggerId + "_" + eventId;
    }

    public void setHiNotifyId() {
        this._notifyId = appId + "_" + triggerId + "_" + eventId + "_" + key;
    }


    /**
     * Example: index 1, count 2 and timings 2,0,2,0 give 1;2_2,0,2,0, the same text as the default
     * animation.
     */
    public void setContent1(int index, int count, String timings) {
        this.content1 = index + ";" + count + "_" + timings;
    }

    public void setDefaultAnimation() {
        this.content1 = getDefaultAnimation();
    }

    public String getDefaultAnimation() {
        return "1;2_2,0,2,0";
    }

    /**
     * Appends fuid only when it is not already in the list. With content2 set to 7, adding 9 gives
     * 7,9, and adding 7 again leaves it unchanged. The updated content2 is also returned.
     */
    public String addContent2(String fuid) {
        if (TextUtils.isEmpty(content2)) {
            this.content2 = fuid;
        } else {
            List<String> fuids = Arrays.asList(content2.split(","));
            if (!fuids.contains(fuid)) {
                this.content2 += "," + fuid;
            }
        }
        return content2;
    }

    /**
     * Needs exactly two parts around the semicolon and a digit-only first part. Any other shape
     * yields 1, and so do digits too large for an int, whose exception is caught.
     */
    public int getAnimationIndex() {
        if (!TextUtils.isEmpty(content1)) {
            try {
                String[] infos = content1.split(";");
                if (infos.length == 2 && TextUtils.isDigitsOnly(infos[0])) {
                    return Integer.valueOf(infos[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Indexes 1 to 5, 8 and 9 have their own images; 6, 7 and any other index show the add image.
     */
    public int getAnimationImageResource() {
        int resId;
        switch (getAnimationIndex()) {
            case 1:
                resId = ResourceIds.DrawableRes.event_phone_1;
                break;
            case 2:
                resId = ResourceIds.DrawableRes.event_bong_2;
                break;
            case 3:
                resId = ResourceIds.DrawableRes.event_sms_3;
                break;
            case 4:
                resId = ResourceIds.DrawableRes.event_wechat_4;
                break;
            case 5:
                resId = ResourceIds.DrawableRes.event_qq_5;
                break;
            case 6:
                resId = ResourceIds.DrawableRes.event_add;
                break;
            case 8:
                resId = ResourceIds.DrawableRes.event_heart;
                break;
            case 9:
                resId = ResourceIds.DrawableRes.event_sun;
                break;
            default:
                resId = ResourceIds.DrawableRes.event_add;
        }
        return resId;
    }

    /**
     * Unlike getAnimationImageResource, only indexes 1 to 5 have images here, so 8 and 9 also show
     * the add image.
     */
    public int getAnimationImageResourceForX() {
        int resId;
        switch (getAnimationIndex()) {
            case 1:
                resId = ResourceIds.DrawableRes.event_x_phone_1;
                break;
            case 2:
                resId = ResourceIds.DrawableRes.event_x_bong_2;
                break;
            case 3:
                resId = ResourceIds.DrawableRes.event_x_sms_3;
                break;
            case 4:
                resId = ResourceIds.DrawableRes.event_x_wechat_4;
                break;
            case 5:
                resId = ResourceIds.DrawableRes.event_x_qq_5;
                break;
            case 6:
                resId = ResourceIds.DrawableRes.event_add;
                break;
            default:
                resId = ResourceIds.DrawableRes.event_add;
        }
        return resId;
    }


    /**
     * Starts from the NotifySettingDefaults built for this setting. It overwrites slots 0 to 3
     * only when the timings part has exactly four entries, and a non-digit entry keeps its
     * default. For 1;2_2,0,2,0 the slots become 2, 0, 2, 0. A null content1 or a missing semicolon
     * throws, is caught, and leaves the defaults.
     */
    public SparseIntArray getVibrates() {
        SparseIntArray res = new NotifySettingDefaults(this);
        try {
            String s = content1.split(";")[1];
            String[] infos = s.split("_");
            if (infos.length == 2) {
                String[] times = infos[1].split(",");
                if (times.length == 4) {
                    for (int i = 0; i < 4; i++) {
                        if (TextUtils.isDigitsOnly(times[i])) {
                            res.put(i, Integer.valueOf(times[i]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Reads the count between the semicolon and the underscore, and defaults to 2; for 1;3_2,0,2,0
     * it returns 3.
     */
    public int getVibrateTimes() {
        int times = 2;
        if (!TextUtils.isEmpty(content1)) {
            try {
                String s = content1.split(";")[1];
                String[] infos = s.split("_");
                if (infos.length == 2) {
                    String timesStr = infos[0];
                    if (TextUtils.isDigitsOnly(timesStr)) {
                        times = Integer.valueOf(timesStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return times;
    }

    /**
     * True only for a digit-only content2 equal to 1, so a friend list such as 7,9 reads as
     * closed.
     */
    public boolean isOpen() {
        if (!TextUtils.isEmpty(content2)) {
            try {
                if (TextUtils.isDigitsOnly(content2)) {
                    return Integer.valueOf(content2) == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


}
