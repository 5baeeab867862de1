/*
 * Holds a single boolean result in data and parcels it after the base fields as one byte.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Describe: 关注与取消关注的结果bean
 */

public class FollowResultBean extends BaseBean implements Parcelable {
    public boolean data;

    /**
     * The base fields are read before the flag, mirroring writeToParcel.
     */
    protected FollowResultBean(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0, so the value
        // comes back unchanged.
        this.data = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.data ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FollowResultBean> CREATOR = new Parcelable.Creator<FollowResultBean>() {
        @Override
        public FollowResultBean createFromParcel(Parcel source) {
            return new FollowResultBean(source);
        }

        @Override
        public FollowResultBean[] newArray(int size) {
            return new FollowResultBean[size];
        }
    };
}
