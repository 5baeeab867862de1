/*
 * Parcelable reset-password reply with no fields of its own: the constructor and writeToParcel
 * only delegate to BaseBean, so the Parcel holds just the superclass part.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 重置密码（POST /user/resetPwd）的返回，页面只显示 message。
 */
public class ResetPasswordBean extends BaseBean implements Parcelable {

    protected ResetPasswordBean(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be written after this call and read after super(in) in the
        // constructor.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResetPasswordBean> CREATOR = new Creator<ResetPasswordBean>() {
        @Override
        public ResetPasswordBean createFromParcel(Parcel in) {
            return new ResetPasswordBean(in);
        }

        @Override
        public ResetPasswordBean[] newArray(int size) {
            return new ResetPasswordBean[size];
        }
    };
}
