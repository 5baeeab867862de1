/*
 * Wraps the response of a payment request. BaseBean's fields go through the parcel first, then one
 * nested DataBean with ten string values such as prepayId, nonceStr, timestamp and sign. Both
 * levels rebuild themselves through their CREATOR fields, so each writeToParcel must mirror its
 * constructor.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBean extends BaseBean implements Parcelable {

    /**
     * A null data is written as a null marker and read back as null.
     */
    public DataBean data;

    protected PayBean(Parcel in) {
        super(in);
        // Must follow super(in), matching writeToParcel, which writes BaseBean's part first.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel in) {
            return new PayBean(in);
        }

        @Override
        public PayBean[] newArray(int size) {
            return new PayBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable {

        public String userId;
        public String orderId;
        public String prepayId;
        public String tradeType;
        public String url;
        public String timestamp;
        public String sign;
        public String nonceStr;
        public String appId;
        public String partnerId;

        /**
         * Reads the ten strings in the order writeToParcel writes them. Swapping two lines on one
         * side would silently exchange values, for example sign and nonceStr.
         */
        protected DataBean(Parcel in) {
            userId = in.readString();
            orderId = in.readString();
            prepayId = in.readString();
            tradeType = in.readString();
            url = in.readString();
            timestamp = in.readString();
            sign = in.readString();
            nonceStr = in.readString();
            appId = in.readString();
            partnerId = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(orderId);
            dest.writeString(prepayId);
            dest.writeString(tradeType);
            dest.writeString(url);
            dest.writeString(timestamp);
            dest.writeString(sign);
            dest.writeString(nonceStr);
            dest.writeString(appId);
            dest.writeString(partnerId);
        }
    }
}
