/*
 * Wraps a response that carries only BaseBean's common fields, so both the Parcel constructor and
 * writeToParcel simply delegate to BaseBean. A new field would need a read after super(in) and a
 * write after super.writeToParcel, in the same order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同步大师收益（POST /master/syncMoney）的返回，只做非空判断。
 */
public class SyncIncomeBean extends BaseBean implements Parcelable {

    protected SyncIncomeBean(Parcel in) {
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

    public static final Creator<SyncIncomeBean> CREATOR = new Creator<SyncIncomeBean>() {
        @Override
        public SyncIncomeBean createFromParcel(Parcel in) {
            return new SyncIncomeBean(in);
        }

        @Override
        public SyncIncomeBean[] newArray(int size) {
            return new SyncIncomeBean[size];
        }
    };
}
