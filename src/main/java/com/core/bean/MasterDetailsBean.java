/*
 * Carries a master-info response whose payload reuses the list entry type from ServiceListBean. It
 * parcels BaseBean's fields first and then that payload as a single Parcelable.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师信息（GET /master/master），data 与大师列表的条目同一形状。
 */
public class MasterDetailsBean extends BaseBean implements Parcelable {

    public ServiceListBean.DataBean data;

    protected MasterDetailsBean(Parcel in) {
        super(in);
        // Must stay after super(in) because writeToParcel writes the base fields before data. A
        // data that was written as null reads back as null.
        data = in.readParcelable(ServiceListBean.DataBean.class.getClassLoader());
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

    public static final Creator<MasterDetailsBean> CREATOR = new Creator<MasterDetailsBean>() {
        @Override
        public MasterDetailsBean createFromParcel(Parcel in) {
            return new MasterDetailsBean(in);
        }

        @Override
        public MasterDetailsBean[] newArray(int size) {
            return new MasterDetailsBean[size];
        }
    };
}
