/*
 * Holds whether there are unread messages as a single boolean on top of BaseBean's fields. It can
 * also be built locally through newUnreadMsg without any network reply.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站内消息是否有未读（GET /instationMsg/unreadMsg）：data 为 true 表示有未读。
 */
public class UnreadMsgBean extends BaseBean implements Parcelable {

    public boolean data;

    public UnreadMsgBean(boolean data) {
        // Passes fixed values to BaseBean's three-argument constructor, the same values for every
        // locally built instance.
        super(200, null, true);
        this.data = data;
    }

    protected UnreadMsgBean(Parcel in) {
        super(in);
        // The boolean is stored as one byte, and any nonzero byte reads as true; the 1 written for
        // true therefore reads back as true.
        data = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(data ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnreadMsgBean> CREATOR = new Creator<UnreadMsgBean>() {
        @Override
        public UnreadMsgBean createFromParcel(Parcel in) {
            return new UnreadMsgBean(in);
        }

        @Override
        public UnreadMsgBean[] newArray(int size) {
            return new UnreadMsgBean[size];
        }
    };

    /**
     * 未登录时使用的本地结果：成功，且没有未读消息。
     */
    public static UnreadMsgBean newUnreadMsg() {
        return new UnreadMsgBean(false);
    }
}
