/*
 * Data holder for an app entry with a numeric id, a group number, a name and an icon URL.
 */
package com.dalrerel.sdk.model;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "ble_app_info")
public class BleAppInfo extends BaseModel {

    @i(a = i.a_2.AUTO_INCREMENT)
    public long id;

    @com.litesuits.b.a.a.c_2(a = "_group")
    public int group;
    public String name;
    public String iconUrl;
}
