/*
 * Carries the reply to the quick-test click report; it adds no fields, so reading and writing a
 * parcel is done wholly by BaseBean.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测点击数上报（POST /calculateQuickly/addClickNum）的返回，只有公共部分。
 */
public class AddQuickTestClickBean extends BaseBean implements Parcelable {

    protected AddQuickTestClickBean(Parcel in) {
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
     * Used to rebuild the reply from a parcel; the protected constructor reads exactly what
     * BaseBean wrote, in the same order.
     */
    public static final Creator<AddQuickTestClickBean> CREATOR = new Creator<AddQuickTestClickBean>() {
        @Override
        public AddQuickTestClickBean createFromParcel(Parcel in) {
            return new AddQuickTestClickBean(in);
        }

        @Override
        public AddQuickTestClickBean[] newArray(int size) {
            return new AddQuickTestClickBean[size];
        }
    };
}
