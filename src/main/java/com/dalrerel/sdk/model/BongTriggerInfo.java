/*
 * Plain record for one trigger: its id, a numeric type, and a display name, description and icon
 * URL.
 */
package com.dalrerel.sdk.model;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "bong_trigger_info")
public class BongTriggerInfo extends BaseModel {

    @i(a = i.a_2.BY_MYSELF)
    public long id;

    public int type;

    public String name;
    public String description;
    public String iconUrl;

}
