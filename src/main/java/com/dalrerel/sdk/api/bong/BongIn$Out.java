/*
 * Model of bongIn and bongOut integers with a MAC string and a need flag. It has a default
 * constructor and a positional one.
 */
package com.dalrerel.sdk.api.bong;

import com.dalrerel.sdk.model.BaseModel;

public class BongIn$Out extends BaseModel {

    public int bongIn;

    public int bongOut;

    public String mac;

    public boolean need;

    /**
     * Both values start at -128 instead of 0; mac stays null and need stays false.
     */
    public BongIn$Out(){
        this.bongIn = -128;
        this.bongOut = -128;
    }


    public BongIn$Out(int bongIn, int bongOut, boolean need) {
        this.bongIn = bongIn;
        this.bongOut = bongOut;
        this.need = need;
    }

    /**
     * mac is single-quoted in the output, so a null mac prints as 'null'.
     */
    @Override
    public String toString() {
        return "BongIn$Out{" +
                "bongIn=" + bongIn +
                ", bongOut=" + bongOut +
                ", mac='" + mac + '\'' +
                ", need=" + need +
                '}';
    }
}
