/*
 * Holds the single string returned when an order is created, and parcels it after the base fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Describe: 创建订单返回
 */

public class CreateOrderBean extends BaseBean implements Parcelable {
    /**
     * A null value survives the round trip, since writeString and readString both accept null.
     */
    public String data;

    /**
     * Reads the base fields first and then data, matching the write order in writeToParcel.
     */
    protected CreateOrderBean(Parcel in) {
        super(in);
        this.data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreateOrderBean> CREATOR = new Creator<CreateOrderBean>() {
        @Override
        public CreateOrderBean createFromParcel(Parcel source) {
            return new CreateOrderBean(source);
        }

        @Override
        public CreateOrderBean[] newArray(int size) {
            return new CreateOrderBean[size];
        }
    };
}
