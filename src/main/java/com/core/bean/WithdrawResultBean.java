/*
 * Parcelable result of a withdrawal request that carries only the fields of BaseBean. The Parcel
 * constructor and writeToParcel both defer to the parent, so the read and write order is whatever
 * BaseBean keeps.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师提现（POST /master/addMasterCash）的返回，只有公共部分。
 */
public class WithdrawResultBean extends BaseBean implements Parcelable {

    protected WithdrawResultBean(Parcel in) {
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
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<WithdrawResultBean> CREATOR = new Creator<WithdrawResultBean>() {
        @Override
        public WithdrawResultBean createFromParcel(Parcel in) {
            return new WithdrawResultBean(in);
        }

        @Override
        public WithdrawResultBean[] newArray(int size) {
            return new WithdrawResultBean[size];
        }
    };
}
