/*
 * Holds a profile's id, name, avatar URL, birthday, gender, height and color string.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

public class UserProfile extends BaseModel2 {
	
	public int id;
	public String name;
	public String avatarUrl;
	public int birthday;
    public int gender;
    public int height;
    public String bongColor;//bong色值

    public String getName() {
        // A null or empty name shows as "TA".
        return TextUtils.isEmpty(name)?"TA":name;
    }

    public int getBongColor(){
        int bongcolor = 0;
        try {
            // A null or non-numeric string such as "#FF0000" throws, is printed and yields 0;
            // "255" gives 255.
            bongcolor = Integer.valueOf(bongColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bongcolor;
    }
}
