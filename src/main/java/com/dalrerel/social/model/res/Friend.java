/*
 * Base of the per-friend records here, holding colour, uid, name and sort key; the one-argument
 * constructor sets only fuid.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;

/**
 * 排行榜-查询pk用户
 */
public class Friend extends BaseModel {
    public int color;
    public long fuid;
    public String name;
    public String sortKey;

    public Friend() {
    }

    public Friend(long fuid) {
        this.fuid = fuid;
    }
}
