/*
 * Models a paged chat-history response: the BaseBean envelope plus a DataBean holding page
 * counters and a list of RecordsBean messages, each carrying a ChatContentBean. Parceling nests
 * from the top down. ChatHistoryBean writes its envelope and then DataBean. DataBean writes four
 * counters and the typed record list, and each record writes its fields with the content bean in
 * the middle. Every reading constructor must consume values in the order its writeToParcel
 * produced them.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatHistoryBean extends BaseBean implements Parcelable {
    public DataBean data;

    public static class DataBean implements Parcelable {
        public int total;
        public int size;
        public int pages;
        public int current;
        public List<RecordsBean> records;

        public static class RecordsBean implements Parcelable {
            public String id;
            public String senderid; // 发送方id
            public String receiverid; //接收方id
            public String mastername; //师傅名称
            public String typename; // 订单类型
            public String orderid; // 订单id
            /**
             * When Gson fills this field it uses ChatContentBean's own adapter, so the value may
             * arrive as a Base64-encoded JSON string.
             */
            public ChatContentBean content;

            public int type; //0:文字 1:图片
            public int read;         //是否已读 0:未读 1:已读
            public String createtime;
            public int showtype;     //界面显示方式    0:靠左、1:靠右  （双方聊天）   3: 居中   4:提示
            public int noticetype;

            /**
             * Reads the twelve fields in the same order writeToParcel below writes them.
             */
            protected RecordsBean(Parcel in) {
                id = in.readString();
                senderid = in.readString();
                receiverid = in.readString();
                mastername = in.readString();
                typename = in.readString();
                orderid = in.readString();
                // readParcelable needs a class loader to load the class name that writeParcelable
                // stored; a null content comes back as null.
                content = in.readParcelable(ChatContentBean.class.getClassLoader());
                type = in.readInt();
                read = in.readInt();
                createtime = in.readString();
                showtype = in.readInt();
                noticetype = in.readInt();
            }

            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(senderid);
                dest.writeString(receiverid);
                dest.writeString(mastername);
                dest.writeString(typename);
                dest.writeString(orderid);
                // writeParcelable stores the content's class name before its fields and writes a
                // null marker when content is null.
                dest.writeParcelable(content, flags);
                dest.writeInt(type);
                dest.writeInt(read);
                dest.writeString(createtime);
                dest.writeInt(showtype);
                dest.writeInt(noticetype);
            }
        }


        protected DataBean(Parcel in) {
            total = in.readInt();
            size = in.readInt();
            pages = in.readInt();
            current = in.readInt();
            // Pairs with writeTypedList: a null list is read back as null, and an empty one as an
            // empty ArrayList.
            records = in.createTypedArrayList(RecordsBean.CREATOR);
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeInt(size);
            dest.writeInt(pages);
            dest.writeInt(current);
            dest.writeTypedList(records);
        }
    }


    /**
     * super(in) must come first because writeToParcel writes the BaseBean part before data.
     */
    protected ChatHistoryBean(Parcel in) {
        super(in);
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<ChatHistoryBean> CREATOR = new Creator<ChatHistoryBean>() {
        @Override
        public ChatHistoryBean createFromParcel(Parcel in) {
            return new ChatHistoryBean(in);
        }

        @Override
        public ChatHistoryBean[] newArray(int size) {
            return new ChatHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
