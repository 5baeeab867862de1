/*
 * Holds four entered strings and the server's UpdateUserInfo so they can be written to a Parcel
 * and rebuilt from one. The fields are public and mutable; they are filled either through the
 * empty constructor or field by field from a Parcel.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.UpdateUserInfo;

/**
 * Parcelable carrier for a completed profile: what was entered and the server's answer; field
 * order in writeToParcel must match the Parcel constructor exactly.
 */
public class UpdateInfoResult implements Parcelable {

    public String token;
    public String sex;
    public String name;
    public String birthPlace;
    public UpdateUserInfo userInfo;

    public UpdateInfoResult() {
    }

    protected UpdateInfoResult(Parcel in) {
        token = in.readString();
        sex = in.readString();
        name = in.readString();
        birthPlace = in.readString();
        // The class loader of UpdateUserInfo lets the Parcel find that class while it unpacks the
        // nested object.
        userInfo = in.readParcelable(UpdateUserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(sex);
        dest.writeString(name);
        dest.writeString(birthPlace);
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * Android looks up a static field with exactly this name to rebuild instances, so renaming it
     * breaks unparcelling.
     */
    public static final Creator<UpdateInfoResult> CREATOR = new UpdateInfoResultCreator();
}
