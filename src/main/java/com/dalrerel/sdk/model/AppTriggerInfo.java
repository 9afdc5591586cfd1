/*
 * Holds an app number together with its trigger ids, stored as one comma-separated string.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

import java.util.ArrayList;
import java.util.List;

@j(a = "app_trigger_info")
public class AppTriggerInfo extends BaseModel {
    /**
     * app's number.
     */
    @i(a = i.a_2.BY_MYSELF)
    public int appId;
    /**
     * trigger list of app.
     */
    public String triggerIdList;

    /**
     * "3,7,12" gives [3, 7, 12], and null or empty gives an empty list; a non-integer entry such
     * as " 7" throws, which keeps only the ids before it.
     */
    public List<Integer> getAppIdList() {
        List<Integer> intList = new ArrayList<>();
        if (!TextUtils.isEmpty(triggerIdList)) {
            try {
                String[] appNumberArr = triggerIdList.split(",");
                for (String id : appNumberArr) {
                    intList.add(Integer.valueOf(id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intList;
    }
}
