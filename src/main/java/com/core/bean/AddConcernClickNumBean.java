/*
 * Carries the reply to the attention click-count report, which has only BaseBean's code, message
 * and success, and parcels them entirely through the parent's methods.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关注点击数上报（POST /fullAttention/addClickNum）的返回，只有公共部分。
 */
public class AddConcernClickNumBean extends BaseBean implements Parcelable {

    protected AddConcernClickNumBean(Parcel in) {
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
     * Rebuilds an instance from a parcel written by writeToParcel; both sides delegate to
     * BaseBean, so the field order is the parent's.
     */
    public static final Creator<AddConcernClickNumBean> CREATOR = new Creator<AddConcernClickNumBean>() {
        @Override
        public AddConcernClickNumBean createFromParcel(Parcel in) {
            return new AddConcernClickNumBean(in);
        }

        @Override
        public AddConcernClickNumBean[] newArray(int size) {
            return new AddConcernClickNumBean[size];
        }
    };
}
