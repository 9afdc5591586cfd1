/*
 * Records, for one user and one date string, whether that day's locally saved data is valid. It
 * passes between Android components as a Parcelable.
 */
package com.dalrerel.sdk.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrerel.sdk.model.BaseModel2;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

/**
 * App当天本地保存的数据
 */
@j(a = "bong_day_info")
public class NativeBongDay extends BaseModel2 implements Parcelable {

	@i(a = i.a_2.BY_MYSELF)
	public String date = "";
	public long userId;//uid
	public int isValid = 0;

	public NativeBongDay(){

	}

	public NativeBongDay(String date, long userId, int isValid){
		this.date = date;
		this.userId = userId;
		this.isValid = isValid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<NativeBongDay> CREATOR = new NativeBongDayCreator();
	public NativeBongDay(Parcel in) {
		this.date = in.readString();
		this.userId = in.readLong();
		this.isValid = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The write order of date, userId and isValid must match the reads in the Parcel
		// constructor; otherwise fields are read back into the wrong places.
		dest.writeString(this.date);
		dest.writeLong(this.userId);
		dest.writeInt(this.isValid);
	}

	@Override
	public String toString(){
		return "NativeBongDay{"+ ", date="+date + ", userId=" + userId + ", isValid=" + isValid +"} " ;
	}
}
