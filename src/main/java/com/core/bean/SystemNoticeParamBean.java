/*
 * Carries a single id as the argument passed when opening a notice, written and read as one string
 * so it can travel between Android components. Unlike the response beans, it does not extend
 * BaseBean, so its parcel holds only the id.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * banner / 公告跳转时带的参数。
 */
public class SystemNoticeParamBean implements Parcelable {

    public String id;

    protected SystemNoticeParamBean(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemNoticeParamBean> CREATOR = new Creator<SystemNoticeParamBean>() {
        @Override
        public SystemNoticeParamBean createFromParcel(Parcel in) {
            return new SystemNoticeParamBean(in);
        }

        @Override
        public SystemNoticeParamBean[] newArray(int size) {
            return new SystemNoticeParamBean[size];
        }
    };
}
