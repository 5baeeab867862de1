/*
 * Carries a reply that has only BaseBean's common fields, so it declares nothing of its own and
 * parceling in both directions delegates to BaseBean. Its parcel layout is therefore identical to
 * BaseBean's, and CREATOR is what lets the type be rebuilt from a Parcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标记聊天已读（POST /chat/updateChatReadStatus）的返回，只有公共部分。
 */
public class UpdateChatReadStatusBean extends BaseBean implements Parcelable {

    protected UpdateChatReadStatusBean(Parcel in) {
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

    public static final Creator<UpdateChatReadStatusBean> CREATOR = new Creator<UpdateChatReadStatusBean>() {
        @Override
        public UpdateChatReadStatusBean createFromParcel(Parcel in) {
            return new UpdateChatReadStatusBean(in);
        }

        @Override
        public UpdateChatReadStatusBean[] newArray(int size) {
            return new UpdateChatReadStatusBean[size];
        }
    };
}
