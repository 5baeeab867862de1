/*
 * Models a page of system messages as nested Parcelable levels. The response wrapper holds a
 * DataBean, whose records list holds SystemMessageBean items, and each item has a ContentBean with
 * the text and the jump-button label. Every level writes its fields in one fixed order, and its
 * Parcel constructor reads them back in that same order; the outer wrapper lets BaseBean handle
 * its common fields first. SystemMessageBean.unread() turns the string read flag into a boolean
 * for display.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 系统消息（GET /sysmsg/list），分页。
 */
public class SystemMessageListBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected SystemMessageListBean(Parcel in) {
        super(in);
        // Uses DataBean's class loader so the nested type can be found when unparceling. A null
        // data round-trips as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemMessageListBean> CREATOR = new Creator<SystemMessageListBean>() {
        @Override
        public SystemMessageListBean createFromParcel(Parcel in) {
            return new SystemMessageListBean(in);
        }

        @Override
        public SystemMessageListBean[] newArray(int size) {
            return new SystemMessageListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * Holds only the records of the current page; no paging fields are parsed into this bean.
         */
        public List<SystemMessageBean> records;

        protected DataBean(Parcel in) {
            // createTypedArrayList rebuilds each record through SystemMessageBean.CREATOR. A list
            // written as null by writeTypedList comes back as null, not as an empty list.
            records = in.createTypedArrayList(SystemMessageBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(records);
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

        /**
         * One message, with read kept as a string and interpreted by unread().
         */
        public static class SystemMessageBean implements Parcelable {

            public String id;
            public String createtime;
            public String read; // 0 未读 1 已读
            public ContentBean content;

            protected SystemMessageBean(Parcel in) {
                id = in.readString();
                createtime = in.readString();
                read = in.readString();
                // content is read last because writeToParcel writes it last. Swapping it with the
                // string reads would misalign every value in the parcel.
                content = in.readParcelable(ContentBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(createtime);
                dest.writeString(read);
                dest.writeParcelable(content, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
                @Override
                public SystemMessageBean createFromParcel(Parcel in) {
                    return new SystemMessageBean(in);
                }

                @Override
                public SystemMessageBean[] newArray(int size) {
                    return new SystemMessageBean[size];
                }
            };

            /**
             * Only the exact string "0" counts as unread. For example, read = "0" gives true,
             * while "1", null or any other value gives false, so a message with a missing flag
             * shows as read.
             */
            public boolean unread() {
                return "0".equals(read);
            }

            public static class ContentBean implements Parcelable {

                public String msg;
                public String jumpCopyWrite; // 跳转按钮文字，空则不显示

                protected ContentBean(Parcel in) {
                    msg = in.readString();
                    jumpCopyWrite = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(msg);
                    dest.writeString(jumpCopyWrite);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                    @Override
                    public ContentBean createFromParcel(Parcel in) {
                        return new ContentBean(in);
                    }

                    @Override
                    public ContentBean[] newArray(int size) {
                        return new ContentBean[size];
                    }
                };
            }
        }
    }
}
