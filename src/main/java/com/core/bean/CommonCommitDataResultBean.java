/*
 * Carries the reply to completing a quick-test order's details; no fields are added, so BaseBean
 * alone reads and writes the parcel in its own order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测订单补全资料（POST /quicklyOrder/completOrderInfo）的返回，只有公共部分。
 */
public class CommonCommitDataResultBean extends BaseBean implements Parcelable {

    protected CommonCommitDataResultBean(Parcel in) {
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
     * Rebuilds the reply from a parcel; any field added later must be read after super and written
     * after super in the same order.
     */
    public static final Creator<CommonCommitDataResultBean> CREATOR = new Creator<CommonCommitDataResultBean>() {
        @Override
        public CommonCommitDataResultBean createFromParcel(Parcel in) {
            return new CommonCommitDataResultBean(in);
        }

        @Override
        public CommonCommitDataResultBean[] newArray(int size) {
            return new CommonCommitDataResultBean[size];
        }
    };
}
