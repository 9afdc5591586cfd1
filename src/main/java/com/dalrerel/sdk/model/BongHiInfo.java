/*
 * Holds one hi setting for a band cell. The cell number picks the icon and the action label, fuid
 * names the target friend (0 for none), and a status of 1 means enabled. The text getters read
 * friend details from the account map of the BongSdk singleton, reloading the accounts first when
 * its accounts list is null.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "bong_hi_info")
public class BongHiInfo extends BaseModel {

    @i(a = i.a_2.BY_MYSELF)
    public int cell;

    public long fuid;

    public int type;

    public int status;

    public BongHiInfo() {
        this.fuid = 0;
        this.status = 0;
        this.type = 1;
    }

    /**
     * Leaves status at 0, so a setting built here starts closed.
     */
    public BongHiInfo(int cell, int type) {
        this.cell = cell;
        this.fuid = 0;
        this.type = type;
    }

    /**
     * Cells 20 and 21 get their own trigger images; every other cell falls back to the long-press
     * icon.
     */
    public int getFromImageResource() {
        int resId = ResourceIds.DrawableRes.icon_bong_long_press;
        if (this.cell == 20) {
            resId = ResourceIds.DrawableRes.trigger_20;
        } else if (cell == 21) {
            resId = ResourceIds.DrawableRes.trigger_21;
        }
        return resId;
    }

    public String getActionName() {
        String content = "长按";
        switch (cell) {
            case 20:
                content = "开始跑步";
                break;
            case 21:
                content = "结束跑步";
                break;
        }
        return content;
    }

    public String getActionTips() {
        return this.fuid > 0 ? "手表 Hi " : " Hi 好友，点击 ";
    }

    /**
     * When fuid is positive, returns the friend's name only if the account exists and has a
     * non-empty imUsername, and an empty string otherwise. Without a friend it returns the
     * plus-sign setup label.
     */
    public String getActionOperate() {
        String operate = "";
        if (this.fuid > 0) {
            BongSdk sdk = BongSdk.getInstance();
            // load the friend accounts lazily before looking one up
            if (sdk.accounts == null) {
                sdk.reloadFriendAccounts();
            }
            ImFriendAccount account = sdk.imFriendAccountMap.get(fuid);
            if (account != null && !TextUtils.isEmpty(account.imUsername)) {
                operate = account.name;
            }
        } else {
            operate = "加号设置";
        }

        return operate;

    }

    public boolean iSOpen() {
        return status == 1;
    }

    /**
     * Unlike getActionOperate, this looks up fuid even when it is 0, and returns the account's
     * note under the same imUsername check.
     */
    public String getNote() {
        String name = "";
        BongSdk sdk = BongSdk.getInstance();
        if (sdk.accounts == null) {
            sdk.reloadFriendAccounts();
        }
        ImFriendAccount account = sdk.imFriendAccountMap.get(fuid);
        if (account != null && !TextUtils.isEmpty(account.imUsername)) {
            name = account.note;
        }
        return name;
    }
}
