/*
 * Carries the confirm-payment reply: common fields, then a nested DataBean with order id, order
 * name and paid amount, parcelled with the base fields first.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认支付（POST /order/confirmPay）。
 */
public class ConfirmPayBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected ConfirmPayBean(Parcel in) {
        super(in);
        // The class loader lets readParcelable resolve DataBean's CREATOR from the name
        // writeParcelable stored; a null data round-trips as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfirmPayBean> CREATOR = new Creator<ConfirmPayBean>() {
        @Override
        public ConfirmPayBean createFromParcel(Parcel in) {
            return new ConfirmPayBean(in);
        }

        @Override
        public ConfirmPayBean[] newArray(int size) {
            return new ConfirmPayBean[size];
        }
    };

    /**
     * Fields travel as three strings in declaration order. The amount stays a string, so any
     * arithmetic on it needs a parse by the caller.
     */
    public static class DataBean implements Parcelable {

        public String orderId;
        public String orderName;
        public String actualMoney; // 实付金额

        protected DataBean(Parcel in) {
            orderId = in.readString();
            orderName = in.readString();
            actualMoney = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderName);
            dest.writeString(actualMoney);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable on the outer class, and by the parcel framework, to rebuild the
         * payment data.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
