/*
 * Parcelable creator that rebuilds a NativeGpsInfo from a Parcel and allocates NativeGpsInfo
 * arrays of the requested size when Android unparcels several at once.
 */
package com.dalrerel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NativeGpsInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new NativeGpsInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NativeGpsInfo(parcel);
    }
}
