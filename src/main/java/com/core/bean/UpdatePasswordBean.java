/*
 * Holds a reply with no fields beyond BaseBean, so parceling in both directions delegates to
 * BaseBean and the parcel holds only the common fields. CREATOR rebuilds it through the protected
 * Parcel constructor, the only constructor the class declares.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改密码（POST /user/updatePwd）的返回，页面只显示 message。
 */
public class UpdatePasswordBean extends BaseBean implements Parcelable {

    protected UpdatePasswordBean(Parcel in) {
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

    public static final Creator<UpdatePasswordBean> CREATOR = new Creator<UpdatePasswordBean>() {
        @Override
        public UpdatePasswordBean createFromParcel(Parcel in) {
            return new UpdatePasswordBean(in);
        }

        @Override
        public UpdatePasswordBean[] newArray(int size) {
            return new UpdatePasswordBean[size];
        }
    };
}
