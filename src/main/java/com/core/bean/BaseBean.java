/*
 * Holds the code, message and success fields every reply shares, and writes them to a Parcel in a
 * fixed order that subclasses extend by calling super first in both directions.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所有接口返回的公共部分：{"code":200,"message":"…","success":true,"data":…}
 */
public class BaseBean implements Parcelable {
    public int code;
    public String message;
    public boolean success;

    public BaseBean() {
    }

    public BaseBean(int code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    protected BaseBean(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Success travels as one byte, 1 or 0; any nonzero byte reads back as true.
        this.success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }
}
