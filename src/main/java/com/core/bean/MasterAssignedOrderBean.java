/*
 * Carries the reply to a master accepting or grabbing an order; there are no extra fields, so
 * BaseBean reads and writes the whole parcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师接单 / 抢单（POST /quicklyMaster/masterReceipt、/quicklyMaster/reaveOrder）的返回，只有公共部分。
 */
public class MasterAssignedOrderBean extends BaseBean implements Parcelable {

    protected MasterAssignedOrderBean(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the reply from a parcel; the protected constructor reads only the base int, string
     * and byte.
     */
    public static final Creator<MasterAssignedOrderBean> CREATOR = new Creator<MasterAssignedOrderBean>() {
        @Override
        public MasterAssignedOrderBean createFromParcel(Parcel in) {
            return new MasterAssignedOrderBean(in);
        }

        @Override
        public MasterAssignedOrderBean[] newArray(int size) {
            return new MasterAssignedOrderBean[size];
        }
    };
}
