/*
 * Describes an event owned by an app by type, name, description and icon URL; id carries @k with
 * l.BY_MYSELF.
 */
package com.dalrerel.bong.model;

import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a = "bong_event_info") public class BongEventInfo extends BaseModel {
    @k(a = l.BY_MYSELF) public long id;
    public long appId;
    public int type;
    public String name;
    public String description;
    public String iconUrl;
}
