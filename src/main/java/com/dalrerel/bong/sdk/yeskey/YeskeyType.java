/*
 * Serializable model holding one YesKey event type code. It also maps type codes to localized
 * description strings, using the application context held by the BongSdk singleton.
 */
package com.dalrerel.bong.sdk.yeskey;

import android.content.Context;

import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.model.BaseModel;
import com.dalrerel.bong.sdk.BongSdk;

/**********
 * @功能描述 : YesKey事件类型
 */

public class YeskeyType extends BaseModel {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds of this class.
     */
    private static final long serialVersionUID = -2535699777308483221L;

    public static final int TYPE_NONE = 0;        // 无事件
    public static final int TYPE_OPEN = 1;        // 开启
    public static final int TYPE_LIGHT = 2;        // 灯光
    public static final int TYPE_SCREEN_ON = 3;    // 屏幕亮
    public static final int TYPE_CLOCK = 4;        // 闹钟
    public static final int TYPE_WEATHER = 5;    // 天气
    public static final int TYPE_TEL = 6;        // 电话
    public static final int TYPE_RECORD_SOUND = 7;    // 录音
    public static final int TYPE_CAPTURE = 8;    // 拍照
    public static final int TYPE_DELAY_CAPTURE = 9;    // 延迟拍照
    public static final int TYPE_ACC = 10;    // 加速度

    /**
     * New instances start at TYPE_NONE (0).
     */
    private int type = TYPE_NONE;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The stored type is not used here; the pos argument is mapped instead. It needs BongSdk to
     * already hold an app context, and any code outside 0 to 10 returns an empty string.
     */
    public String getDescribe(int pos) {
        Context c = BongSdk.getInstance().getAppContext();
        switch (pos) {
            case TYPE_NONE:
                return c.getString(StringIds.yes_close);
            case TYPE_OPEN:
                return c.getString(StringIds.yes_open);
            case TYPE_LIGHT:
                return c.getString(StringIds.yes_light);
            case TYPE_SCREEN_ON:
                return c.getString(StringIds.yes_screen_on);
            case TYPE_CLOCK:
                return c.getString(StringIds.yes_clock);
            case TYPE_WEATHER:
                return c.getString(StringIds.yes_weather);
            case TYPE_TEL:
                return c.getString(StringIds.yes_tel);
            case TYPE_RECORD_SOUND:
                return c.getString(StringIds.yes_record_sound);
            case TYPE_CAPTURE:
                return c.getString(StringIds.yes_capture);
            case TYPE_DELAY_CAPTURE:
                return c.getString(StringIds.yes_delay_capture);
            case TYPE_ACC:
                return c.getString(StringIds.yes_acc);
        }
        return "";
    }

    /**
     * Returns the constant 2, whatever the stored type and the eleven type constants above.
     */
    public int getCount() {
        return 2;
    }

}
