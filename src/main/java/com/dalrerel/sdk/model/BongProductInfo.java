/*
 * Describes one product with display text, status, icon and shop links. Its app ids are kept as a
 * comma-separated string, which getAppIdList turns into integers.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

import java.util.ArrayList;
import java.util.List;

@j(a = "bong_product_info")
public class BongProductInfo extends BaseModel {
    @i(a = i.a_2.BY_MYSELF)
    public int id;
    public String comment;
    public String company;

    public String appIdList;

    public String name;

    public int status;
    public String iconUrl;
    public String shopUrl;

    /**
     * Parses until the first bad entry: the exception is caught and the list keeps the values
     * before it, so 1,2,x,4 gives [1, 2]. A null appIdList gives an empty list.
     */
    public List<Integer> getAppIdList() {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(appIdList)) {
            try {
                String[] array = appIdList.split(",");
                for (String s : array) {
                    list.add(Integer.valueOf(s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
