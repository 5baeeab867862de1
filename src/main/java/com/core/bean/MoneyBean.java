/*
 * Carries a master's income summary: an outer bean with BaseBean's fields and a nested DataBean of
 * three amounts. Each amount is parceled as a string in a fixed order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师收益（GET /master/getMasterIncome）。
 */
public class MoneyBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected MoneyBean(Parcel in) {
        super(in);
        // Base fields come first to mirror writeToParcel. A data written as null reads back as
        // null, so callers must check it before reading the amounts.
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

    public static final Creator<MoneyBean> CREATOR = new Creator<MoneyBean>() {
        @Override
        public MoneyBean createFromParcel(Parcel in) {
            return new MoneyBean(in);
        }

        @Override
        public MoneyBean[] newArray(int size) {
            return new MoneyBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * Amounts are strings, so parceling neither rounds them nor loses precision; any
         * arithmetic needs parsing by the caller.
         */
        public String monthIncom; // 本月收入
        public String totalMoney; // 总收入
        public String cancashMoney; // 可提现

        /**
         * Reads monthIncom, totalMoney and cancashMoney in write order. All three are strings, so
         * a swap would mix up the amounts without any error.
         */
        protected DataBean(Parcel in) {
            monthIncom = in.readString();
            totalMoney = in.readString();
            cancashMoney = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(monthIncom);
            dest.writeString(totalMoney);
            dest.writeString(cancashMoney);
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
