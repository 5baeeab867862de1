/*
 * Models a chat-list response: the BaseBean envelope plus a list of DataBean entries. Each entry
 * holds read state, order id, nickname, order type, time and type as strings, plus a
 * ChatContentBean. Parceling writes the envelope first and then the typed list. Each entry reads
 * its seven fields back in the order it wrote them.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public String read; //0:未读 1:已读
        public String orderId;
        public String nickName; //师傅名称
        /**
         * Parsed by Gson through ChatContentBean's adapter, so it may arrive either as an object
         * or as a Base64 JSON string.
         */
        public ChatContentBean chat;  //聊天内容
        public String typeName; // 订单类型
        public String time;
        public String type;  // 0:文字 聊天

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(read);
            dest.writeString(orderId);
            dest.writeString(nickName);
            // Written by class name and body, so the reading side below uses ChatContentBean's
            // class loader at the same position.
            dest.writeParcelable(chat, flags);
            dest.writeString(typeName);
            dest.writeString(time);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Reads read, orderId and nickName, then chat, then the last three strings, mirroring
         * writeToParcel above.
         */
        protected DataBean(Parcel in) {
            read = in.readString();
            orderId = in.readString();
            nickName = in.readString();
            chat = in.readParcelable(ChatContentBean.class.getClassLoader());
            typeName = in.readString();
            time = in.readString();
            type = in.readString();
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


    protected ChatListBean(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each entry through DataBean.CREATOR; a list written as
        // null comes back null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<ChatListBean> CREATOR = new Creator<ChatListBean>() {
        @Override
        public ChatListBean createFromParcel(Parcel in) {
            return new ChatListBean(in);
        }

        @Override
        public ChatListBean[] newArray(int size) {
            return new ChatListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }
}
