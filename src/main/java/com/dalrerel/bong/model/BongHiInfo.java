/*
 * Turns a trigger cell and a friend id fuid into display values. Cell 20 and cell 21 get their own
 * icon and action text, and every other cell falls back to the long-press icon and text. When fuid
 * is positive, the tips and operate text switch to the friend form, and the name comes from
 * BongSdk. getNote always asks BongSdk, even when fuid is 0.
 */
package com.dalrerel.bong.model;

import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.bong.sdk.BongSdk;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a = "bong_hi_info") public class BongHiInfo extends BaseModel {

    @k(a = l.BY_MYSELF) public int cell;
    public long fuid;
    public int status;
    public int type;

    public BongHiInfo() {
        this.fuid = 0;
        this.status = 0;
        this.type = 1;
    }

    /**
     * status is not assigned here, so it stays 0 and iSOpen returns false until status is set.
     */
    public BongHiInfo(int cell, int type) {
        this.cell = cell;
        this.fuid = 0;
        this.type = type;
    }

    public int getFromImageResource() {
        int res = DrawableIds.icon_bong_long_press;
        if (cell == 20) {
            res = DrawableIds.trigger_20;
        } else if (cell == 21) {
            res = DrawableIds.trigger_21;
        }
        return res;
    }

    public String getActionName() {
        String res = "长按";
        switch (cell) {
            case 20://跑步开始
                res = "开始跑步";
                break;
            case 21://跑步结束
                res = "结束跑步";
                break;
            default:
                break;
        }
        return res;
    }

    public String getActionTips() {
        String res = " Hi 好友，点击 ";
        if (fuid > 0) {
            res = "手表 Hi ";
        }
        return res;
    }

    public String getActionOperate() {
        String res = "加号设置";
        if (fuid > 0) {
            res = BongSdk.getInstance().getNameById(fuid);
        }
        return res;
    }

    /**
     * Only status 1 counts as open; any other value, 0 included, is closed.
     */
    public boolean iSOpen() {
        return status == 1;
    }

    public String getNote() {
        return BongSdk.getInstance().getNoteById(fuid);
    }
}
