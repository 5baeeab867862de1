/*
 * Carries the common reply fields plus one string data, written to the parcel right after the base
 * fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测评价 / 大师回答的返回：data 是这条评价（回答）的时间。
 */
public class MasterAnswerBean extends BaseBean implements Parcelable {

    public String data;

    protected MasterAnswerBean(Parcel in) {
        super(in);
        // Read after super so it picks up the string that writeToParcel wrote last; a null string
        // round-trips as null.
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MasterAnswerBean> CREATOR = new Creator<MasterAnswerBean>() {
        @Override
        public MasterAnswerBean createFromParcel(Parcel in) {
            return new MasterAnswerBean(in);
        }

        @Override
        public MasterAnswerBean[] newArray(int size) {
            return new MasterAnswerBean[size];
        }
    };
}
