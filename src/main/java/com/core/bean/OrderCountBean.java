/*
 * Carries a single order count as an int payload after BaseBean's fields, with no nested entry
 * type.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单数量（按类型）：data 是数量。
 */
public class OrderCountBean extends BaseBean implements Parcelable {

    public int data;

    protected OrderCountBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the count after the base fields. An
        // unset count is 0.
        data = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCountBean> CREATOR = new Creator<OrderCountBean>() {
        @Override
        public OrderCountBean createFromParcel(Parcel in) {
            return new OrderCountBean(in);
        }

        @Override
        public OrderCountBean[] newArray(int size) {
            return new OrderCountBean[size];
        }
    };
}
