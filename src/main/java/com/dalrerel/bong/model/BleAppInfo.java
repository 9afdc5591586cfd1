/*
 * Data record of one entry: a group number, a long id, a name and the URL of its icon image.
 */
package com.dalrerel.bong.model;

import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a = "ble_app_info")
public class BleAppInfo extends BaseModel {
    @com.litesuits.c.a.a.c_2(a = "_group")
    public int group;
    @k(a = l.AUTO_INCREMENT)
    public long id;// 主键id
    public String name;
    public String iconUrl;//icon图标url
}
