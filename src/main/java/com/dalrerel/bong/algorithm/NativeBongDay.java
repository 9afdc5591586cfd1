/*
 * Record of a date string, a user id and a validity flag that can be passed through an Android
 * Parcel; writeToParcel writes only these three fields.
 */
package com.dalrerel.bong.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrerel.bong.model.BaseColorInfo;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;

@m(a =  "bong_day_info")
public class NativeBongDay extends BaseColorInfo implements Parcelable {

	@k(a = l.BY_MYSELF)
	public String date = "";
	public long userId;
	public int isValid = 0;

	public NativeBongDay(){
	}

	public NativeBongDay(String date,long userId,int isValid){
		this.date = date;
		this.userId = userId;
		this.isValid = isValid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads date, userId and isValid in the same order writeToParcel writes them; changing one
	 * order without the other scrambles the fields.
	 */
	public NativeBongDay(Parcel parcel){
		date = parcel.readString();
		userId = parcel.readLong();
		isValid = parcel.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(date);
		dest.writeLong(userId);
		dest.writeInt(isValid);
	}

	public static final Creator<NativeBongDay> CREATOR = new BongDayCreator();

	@Override
	public String toString() {
		return "NativeBongDay{" +
				", date=" + date +
				", userId=" + userId +
				", isValid=" + isValid +
				"} ";
	}
}
