/*
 * Parcelable creator that rebuilds NativeBongDay objects from a Parcel through their Parcel
 * constructor, and allocates NativeBongDay arrays of the requested size.
 */
package com.dalrerel.sdk.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

final class NativeBongDayCreator implements Parcelable.Creator {
    NativeBongDayCreator() {}

    @Override
    public final Object createFromParcel(Parcel in) {
        return new NativeBongDay(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NativeBongDay[size];
    }
}
