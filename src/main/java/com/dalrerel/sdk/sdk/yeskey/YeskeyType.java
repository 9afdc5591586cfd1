/*
 * Serializable model holding one integer action code, with constants for codes 0 to 10. It maps a
 * code to a localized label through the SDK's context. FlashLight treats any code above zero as
 * active, so TYPE_NONE means off.
 */
package com.dalrerel.sdk.sdk.yeskey;

import android.content.Context;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;

public class YeskeyType extends BaseModel {
    private static final long serialVersionUID = -2535699777308483221L;
    /**
     * Starts as TYPE_NONE; setType stores any int without checking it against the constants.
     */
    private int type = 0;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_LIGHT = 2;
    public static final int TYPE_SCREEN_ON = 3;
    public static final int TYPE_CLOCK = 4;
    public static final int TYPE_WEATHER = 5;
    public static final int TYPE_TEL = 6;
    public static final int TYPE_RECORD_SOUND = 7;
    public static final int TYPE_CAPTURE = 8;
    public static final int TYPE_DELAY_CAPTURE = 9;
    public static final int TYPE_ACC = 10;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Describes the argument, not the stored type, so callers can label any code. A code outside 0
     * to 10 matches no case and returns the empty string. Otherwise the label comes from BongSdk's
     * context, so the SDK context must already be set. For example, getDescribe(2) returns the
     * yes_light string.
     */
    public String getDescribe(int type) {
        String describe = "";
        Context context = BongSdk.getInstance().context;
        switch (type) {
            case 0:
                // Code 0, TYPE_NONE, is labeled with the yes_close resource rather than a "none"
                // string.
                describe = context.getString(ResourceIds.StringRes.yes_close);
                break;
            case 1:
                describe = context.getString(ResourceIds.StringRes.yes_open);
                break;
            case 2:
                describe = context.getString(ResourceIds.StringRes.yes_light);
                break;
            case 3:
                describe = context.getString(ResourceIds.StringRes.yes_screen_on);
                break;
            case 4:
                describe =  context.getString(ResourceIds.StringRes.yes_clock);
                break;
            case 5:
                describe = context.getString(ResourceIds.StringRes.yes_weather);
                break;
            case 6:
                describe = context.getString(ResourceIds.StringRes.yes_tel);
                break;
            case 7:
                describe =  context.getString(ResourceIds.StringRes.yes_record_sound);
                break;
            case 8:
                describe = context.getString(ResourceIds.StringRes.yes_capture);
                break;
            case 9:
                describe = context.getString(ResourceIds.StringRes.yes_delay_capture);
                break;
            case 10:
                describe =context.getString(ResourceIds.StringRes.yes_acc);
                break;

        }
        return describe;
    }

    /**
     * Returns the fixed value 2 whatever the stored type is.
     */
    public int getCount(){
        return 2;
    }
}
