/*
 * Models a private chat list as BaseBean's fields followed by a typed list of DataBean entries;
 * each entry has no fields of its own.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 私聊列表；没有接口返回它，列表页目前只显示空行。
 */
public class PrivateChatListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected PrivateChatListBean(Parcel in) {
        super(in);
        // A null list reads back as null. Otherwise the list has one DataBean per written entry,
        // each rebuilt with no data.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrivateChatListBean> CREATOR = new Creator<PrivateChatListBean>() {
        @Override
        public PrivateChatListBean createFromParcel(Parcel in) {
            return new PrivateChatListBean(in);
        }

        @Override
        public PrivateChatListBean[] newArray(int size) {
            return new PrivateChatListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * Reads nothing, which keeps it in step with writeToParcel writing nothing. Adding a field
         * means adding a matching read here and a write below, in the same order.
         */
        protected DataBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
