/*
 * Pairs one appId with a comma-separated list of trigger ids, which getAppIdList parses into
 * integers.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用 和 规则的对应关系
 */
@m(a = "app_trigger_info")
public class AppTriggerInfo extends BaseModel {

    @k(a = l.BY_MYSELF)
    public int appId;

    // id 数组， 逗号分隔
    public String triggerIdList;

    /**
     * Returns the parsed trigger ids, not app ids. Null or empty text gives an empty list; "3,7,x"
     * adds 3 and 7, then stops at the failed parse and returns that partial list.
     */
    public List<Integer> getAppIdList(){
        List<Integer> result = new ArrayList<>();
        if (!TextUtils.isEmpty(triggerIdList)){
            try {
                String[] split = triggerIdList.split(",");
                for (String s : split) {
                    result.add(Integer.valueOf(s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
