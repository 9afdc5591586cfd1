/*
 * Plain record for one event: an id, the owning app id, a numeric type, and a display name,
 * description and icon URL.
 */
package com.dalrerel.sdk.model;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "bong_event_info")
public class BongEventInfo extends BaseModel {

    @i(a = i.a_2.BY_MYSELF)
    public long id;

    public long appId;
    public int type;

    public String name;
    public String description;
    public String iconUrl;

}
