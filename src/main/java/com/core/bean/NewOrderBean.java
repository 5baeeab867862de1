/*
 * Wraps a master's new order, reusing FortunetellerOrderListBean's entry type as the payload, and
 * parcels BaseBean's fields followed by that payload.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师的新订单（GET /master/getMasterNewOrder）。
 */
public class NewOrderBean extends BaseBean implements Parcelable {

    public FortunetellerOrderListBean.DataBean data;

    protected NewOrderBean(Parcel in) {
        super(in);
        // That class's loader is needed so readParcelable can locate its Creator; null data comes
        // back null.
        data = in.readParcelable(FortunetellerOrderListBean.DataBean.class.getClassLoader());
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

    public static final Creator<NewOrderBean> CREATOR = new Creator<NewOrderBean>() {
        @Override
        public NewOrderBean createFromParcel(Parcel in) {
            return new NewOrderBean(in);
        }

        @Override
        public NewOrderBean[] newArray(int size) {
            return new NewOrderBean[size];
        }
    };
}
