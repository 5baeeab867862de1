/*
 * Wraps a read-status reply that adds nothing to BaseBean, so the Parcel constructor and
 * writeToParcel just call BaseBean, and CREATOR rebuilds the object from that. Because the class
 * has no fields, its parcel is exactly BaseBean's.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标记系统消息 / 公告已读的返回，只有公共部分。
 */
public class UpdateNoticeReadStatusResultBean extends BaseBean implements Parcelable {

    protected UpdateNoticeReadStatusResultBean(Parcel in) {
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

    public static final Creator<UpdateNoticeReadStatusResultBean> CREATOR = new Creator<UpdateNoticeReadStatusResultBean>() {
        @Override
        public UpdateNoticeReadStatusResultBean createFromParcel(Parcel in) {
            return new UpdateNoticeReadStatusResultBean(in);
        }

        @Override
        public UpdateNoticeReadStatusResultBean[] newArray(int size) {
            return new UpdateNoticeReadStatusResultBean[size];
        }
    };
}
