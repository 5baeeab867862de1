/*
 * Wraps the yes/no answer to whether the current user follows a master. Besides parceling, it can
 * be built locally with a fixed base result.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否已关注大师（GET /follow/isFollow）：data 为 true 表示已关注。
 */
public class MasterIsFollowBean extends BaseBean implements Parcelable {

    public boolean data;

    /**
     * 本地构造的结果（例如未登录时视为未关注），按成功处理。
     */
    public MasterIsFollowBean(boolean data) {
        // Builds the BaseBean part directly from these three fixed arguments instead of from a
        // response.
        super(200, null, true);
        this.data = data;
    }

    protected MasterIsFollowBean(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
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

    public static final Creator<MasterIsFollowBean> CREATOR = new Creator<MasterIsFollowBean>() {
        @Override
        public MasterIsFollowBean createFromParcel(Parcel in) {
            return new MasterIsFollowBean(in);
        }

        @Override
        public MasterIsFollowBean[] newArray(int size) {
            return new MasterIsFollowBean[size];
        }
    };
}
