/*
 * Describes a product; appIdList keeps its app ids as one comma-separated string, which
 * getAppIdList turns into integers.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

import java.util.ArrayList;
import java.util.List;

@m(a = "bong_product_info") public class BongProductInfo extends BaseModel {
    @k(a = l.BY_MYSELF) public int id;
    public int status;
    public String appIdList;//逗号分隔的appId
    public String name;
    public String company;
    public String iconUrl;
    public String shopUrl;
    public String comment;

    /**
     * Builds a new list on each call. Parsing stops at the first entry that is not an integer,
     * keeping the ids read before it. Example: "1,x,3" gives [1], and "1, 2" also gives [1]
     * because " 2" has a space.
     */
    public List<Integer> getAppIdList() {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(appIdList)) {
            try {
                String[] ids = appIdList.split(",");
                for (String id : ids) {
                    list.add(Integer.valueOf(id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
