/*
 * Models a page of system notices. The wrapper holds a DataBean with the unread count and the
 * records list, and each SystemNoticeBean carries one notice's text, image, time, button label and
 * read flag. Parceling runs from outer to inner: BaseBean's fields first, then data, and within
 * each bean the fields in declaration order. unread() and isDisplayOnly() derive display booleans
 * from the raw string fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 系统公告（GET /userSysnotice/list），分页，并带未读数。
 */
public class SystemNoticeListBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected SystemNoticeListBean(Parcel in) {
        super(in);
        // Reads data after BaseBean's fields, matching the order in writeToParcel. A null data
        // stays null.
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

    public static final Creator<SystemNoticeListBean> CREATOR = new Creator<SystemNoticeListBean>() {
        @Override
        public SystemNoticeListBean createFromParcel(Parcel in) {
            return new SystemNoticeListBean(in);
        }

        @Override
        public SystemNoticeListBean[] newArray(int size) {
            return new SystemNoticeListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public int unread; // 未读数
        public List<SystemNoticeBean> records;

        protected DataBean(Parcel in) {
            // unread is written before records, so it must also be read before them.
            unread = in.readInt();
            records = in.createTypedArrayList(SystemNoticeBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(unread);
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
         * One notice; its fields arrive as strings and stay unconverted.
         */
        public static class SystemNoticeBean implements Parcelable {

            public String id;
            public String title;
            public String content;
            public String image;
            public String createtime;
            public String jumpcopywriter; // 跳转按钮文字
            public String read; // 0 未读 1 已读

            /**
             * Seven strings are read in the same order writeToParcel writes them. Reordering them
             * on only one side would shift every later field.
             */
            protected SystemNoticeBean(Parcel in) {
                id = in.readString();
                title = in.readString();
                content = in.readString();
                image = in.readString();
                createtime = in.readString();
                jumpcopywriter = in.readString();
                read = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(image);
                dest.writeString(createtime);
                dest.writeString(jumpcopywriter);
                dest.writeString(read);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SystemNoticeBean> CREATOR = new Creator<SystemNoticeBean>() {
                @Override
                public SystemNoticeBean createFromParcel(Parcel in) {
                    return new SystemNoticeBean(in);
                }

                @Override
                public SystemNoticeBean[] newArray(int size) {
                    return new SystemNoticeBean[size];
                }
            };

            /**
             * Returns true only when read is exactly "0"; null or "1" gives false.
             */
            public boolean unread() {
                return "0".equals(read);
            }

            /**
             * 没有跳转文字的公告只供查看，不显示按钮。
             */
            public boolean isDisplayOnly() {
                // A null or zero-length label returns true. A label of one space has length 1 and
                // so returns false, which means a button would still be shown.
                return jumpcopywriter == null || jumpcopywriter.length() == 0;
            }
        }
    }
}
