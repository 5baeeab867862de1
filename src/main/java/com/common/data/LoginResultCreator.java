/*
 * Rebuilds LoginResult objects from parcels through its protected parcel constructor, and gives
 * the parcel framework typed arrays of a requested size.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginResultCreator implements Parcelable.Creator<LoginResult> {
    @Override
    public LoginResult createFromParcel(Parcel source) {
        return new LoginResult(source);
    }

    @Override
    public LoginResult[] newArray(int size) {
        return new LoginResult[size];
    }
}
