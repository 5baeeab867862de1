/*
 * Carries the result of creating a quick-test order: BaseBean's fields followed by a nested
 * DataBean with orderId and actualMoney. Both values are parceled as strings in a fixed order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建快测订单（POST /quicklyOrder/createOrder）。
 */
public class QTCreateOrderResultBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected QTCreateOrderResultBean(Parcel in) {
        super(in);
        // Reads the base fields first to mirror writeToParcel. Data that was written as null reads
        // back null, so check it before using orderId.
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

    public static final Creator<QTCreateOrderResultBean> CREATOR = new Creator<QTCreateOrderResultBean>() {
        @Override
        public QTCreateOrderResultBean createFromParcel(Parcel in) {
            return new QTCreateOrderResultBean(in);
        }

        @Override
        public QTCreateOrderResultBean[] newArray(int size) {
            return new QTCreateOrderResultBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String orderId;
        /**
         * Kept as the received string; no number parsing happens during parceling.
         */
        public String actualMoney;

        /**
         * orderId is read before actualMoney, as they were written. Both are strings, so swapping
         * the order would exchange the values silently rather than fail.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            actualMoney = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(actualMoney);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
