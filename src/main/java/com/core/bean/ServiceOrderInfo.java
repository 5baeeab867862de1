/*
 * Carries the review part of a service order response: BaseBean's common fields plus one nested
 * DataBean with the user's review, the master's reply and a status code. Both levels are
 * Parcelable, so the object can be passed between Android components. Each Parcel constructor
 * reads its values in exactly the order its writeToParcel writes them.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务订单的评价信息（GET /order/getOrderById）。
 */
public class ServiceOrderInfo extends BaseBean implements Parcelable {

    public DataBean data;

    protected ServiceOrderInfo(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes BaseBean's fields first. A data that
        // was null when written with writeParcelable comes back as null.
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

    public static final Creator<ServiceOrderInfo> CREATOR = new Creator<ServiceOrderInfo>() {
        @Override
        public ServiceOrderInfo createFromParcel(Parcel in) {
            return new ServiceOrderInfo(in);
        }

        @Override
        public ServiceOrderInfo[] newArray(int size) {
            return new ServiceOrderInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String content; // 用户的评价
        public String masterReply;
        public int evaluation; // 1 已评价 2 已回复

        /**
         * Field order here must match writeToParcel below. A new field has to be added at the same
         * position in both methods.
         */
        protected DataBean(Parcel in) {
            content = in.readString();
            masterReply = in.readString();
            evaluation = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(masterReply);
            dest.writeInt(evaluation);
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
