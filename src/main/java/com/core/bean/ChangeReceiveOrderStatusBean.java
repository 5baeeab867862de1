/*
 * Carries the reply to switching a master's order-taking service; only the common code, message
 * and success fields exist, and parcelling is left to BaseBean.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师接单开关（POST /master/serviceConf）的返回，失败时显示 message。
 */
public class ChangeReceiveOrderStatusBean extends BaseBean implements Parcelable {

    protected ChangeReceiveOrderStatusBean(Parcel in) {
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
     * Rebuilds the reply from a parcel; since no fields are added here, the parcel layout is
     * exactly BaseBean's int, string and byte.
     */
    public static final Creator<ChangeReceiveOrderStatusBean> CREATOR = new Creator<ChangeReceiveOrderStatusBean>() {
        @Override
        public ChangeReceiveOrderStatusBean createFromParcel(Parcel in) {
            return new ChangeReceiveOrderStatusBean(in);
        }

        @Override
        public ChangeReceiveOrderStatusBean[] newArray(int size) {
            return new ChangeReceiveOrderStatusBean[size];
        }
    };
}
