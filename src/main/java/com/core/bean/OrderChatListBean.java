/*
 * Represents the order chat list: BaseBean's fields followed by a typed list of DataBean entries.
 * Each entry links an order, a user and a master with an unread count. Entry fields are parceled
 * as three strings and then one int, in the same order on write and read.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单聊天列表（GET /chat/getOrderChatList）。
 */
public class OrderChatListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected OrderChatListBean(Parcel in) {
        super(in);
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

    public static final Creator<OrderChatListBean> CREATOR = new Creator<OrderChatListBean>() {
        @Override
        public OrderChatListBean createFromParcel(Parcel in) {
            return new OrderChatListBean(in);
        }

        @Override
        public OrderChatListBean[] newArray(int size) {
            return new OrderChatListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String orderId;
        public String userId;
        public String masterId;
        /**
         * The unread count for that chat, as an int; a field that is never set holds 0.
         */
        public int unreadNum;

        /**
         * Strings come first and the int last, matching writeToParcel. Moving unreadNum would make
         * a read consume the wrong slot and misalign everything after it.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            userId = in.readString();
            masterId = in.readString();
            unreadNum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(userId);
            dest.writeString(masterId);
            dest.writeInt(unreadNum);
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
