/*
 * Holds a count as a single int in data and parcels it after the base fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Describe: 关注人数
 */

public class FollowCountBean extends BaseBean implements Parcelable {
    public int data;

    /**
     * super(in) consumes the base fields first, so readInt lands on data, in the same order
     * writeToParcel uses.
     */
    protected FollowCountBean(Parcel in) {
        super(in);
        this.data = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls this creator to rebuild instances; newArray only allocates the array and leaves
     * each slot null.
     */
    public static final Parcelable.Creator<FollowCountBean> CREATOR = new Parcelable.Creator<FollowCountBean>() {
        @Override
        public FollowCountBean createFromParcel(Parcel source) {
            return new FollowCountBean(source);
        }

        @Override
        public FollowCountBean[] newArray(int size) {
            return new FollowCountBean[size];
        }
    };
}
