/*
 * Carries an integer data payload from a BaseBean-shaped response and parcels only that integer.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChattingUnreadNumBean extends BaseBean implements Parcelable {

    public int data;

    /**
     * There is no super(in) here and no super.writeToParcel below, so BaseBean's fields are not
     * parceled; Java implicitly calls BaseBean's no-argument constructor.
     */
    protected ChattingUnreadNumBean(Parcel in) {
        data = in.readInt();
    }

    public static final Creator<ChattingUnreadNumBean> CREATOR = new Creator<ChattingUnreadNumBean>() {
        @Override
        public ChattingUnreadNumBean createFromParcel(Parcel in) {
            return new ChattingUnreadNumBean(in);
        }

        @Override
        public ChattingUnreadNumBean[] newArray(int size) {
            return new ChattingUnreadNumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data);
    }
}
