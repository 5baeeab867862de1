/*
 * Carries a boolean data flag from a BaseBean-shaped response and parcels it after the envelope.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckMasterServiceStatusBean extends BaseBean implements Parcelable {

    /**
     * data : true
     */

    public boolean data;

    /**
     * super(in) runs first to match writeToParcel, which writes the BaseBean part before the flag.
     */
    protected CheckMasterServiceStatusBean(Parcel in) {
        super(in);
        // The boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        data = in.readByte() != 0;
    }

    public static final Creator<CheckMasterServiceStatusBean> CREATOR = new Creator<CheckMasterServiceStatusBean>() {
        @Override
        public CheckMasterServiceStatusBean createFromParcel(Parcel in) {
            return new CheckMasterServiceStatusBean(in);
        }

        @Override
        public CheckMasterServiceStatusBean[] newArray(int size) {
            return new CheckMasterServiceStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (data ? 1 : 0));
    }
}
