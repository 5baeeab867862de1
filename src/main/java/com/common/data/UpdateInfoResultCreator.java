/*
 * Acts as the Parcelable.Creator for UpdateInfoResult: createFromParcel hands the parcel to
 * UpdateInfoResult's parcel constructor, and newArray returns a null-filled array of the requested
 * size.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoResultCreator implements Parcelable.Creator<UpdateInfoResult> {
    @Override
    public UpdateInfoResult createFromParcel(Parcel source) {
        return new UpdateInfoResult(source);
    }

    @Override
    public UpdateInfoResult[] newArray(int size) {
        return new UpdateInfoResult[size];
    }
}
