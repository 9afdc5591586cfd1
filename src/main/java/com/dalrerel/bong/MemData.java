/*
 * Holds simple per-user state: eleven boolean flags, all false at start, recording whether certain
 * prompts and guides have been clicked or contacts uploaded, plus four QQ account strings that
 * stay null until set.
 */
package com.dalrerel.bong;

import com.dalrerel.bong.model.BaseModel;

/**
 * 保存一些状态的Model
 */
public class MemData extends BaseModel {

    private static final long serialVersionUID = 7874769279931702002L;

    public boolean hasSettingClicked = false;

    public boolean hasSleepSportClicked = false;

    public boolean hasBabyYesClicked = false;
    
    public boolean hasExpandTipsClicked = false;
    
    public boolean hasGpsTipsClicked = false;
    
    public boolean hasNewGuiderClicked = false;
    
    public boolean hasRecommendationCloseClicked = false;
    public boolean hasRecommendationClicked = false;
    
    public boolean hasUploadContact = false;
    public boolean hasKnowBongHiClicked = false;
    public boolean hasBongxGuiderClicked = false;
    
    public String qqToken;
    public String qqExpires;
    public String qqOpenId;
    public String qqNickName;
    
    
    @Override
    public String toString() {
        // Lists only the first six flags and the four QQ fields; the five flags declared after
        // hasNewGuiderClicked do not appear in the output.
        return "MemData{" +
                "hasSettingClicked=" + hasSettingClicked +
                ", hasSleepSportClicked=" + hasSleepSportClicked +
                ", hasBabyYesClicked=" + hasBabyYesClicked +
                ", hasExpandTipsClicked=" + hasExpandTipsClicked +
                ", hasGpsTipsClicked=" + hasGpsTipsClicked +
                ", hasNewGuiderClicked=" + hasNewGuiderClicked +
                ", qqToken='" + qqToken + '\'' +
                ", qqExpires='" + qqExpires + '\'' +
                ", qqOpenId='" + qqOpenId + '\'' +
                ", qqNickName='" + qqNickName + '\'' +
                '}';
    }
}
