/*
 * Carries a server reply whose data holds one page of course-type records, and lets that reply
 * travel between Android components as a Parcel. Writing goes from outer to inner: first the base
 * fields, then the DataBean with its four page counters, then each RecordBean in list order.
 * Reading mirrors that order exactly, so a field added on one side must be added at the same spot
 * on the other.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>Describe: 课程类型
 */
public class ClassroomTypeBean extends BaseBean implements Parcelable {

    /**
     * Null is allowed here: writeParcelable records a null marker, and readParcelable then gives
     * null back.
     */
    public DataBean data;

    /**
     * super(in) must run first because writeToParcel writes the base fields before data.
     */
    protected ClassroomTypeBean(Parcel in) {
        super(in);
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

    public static final Creator<ClassroomTypeBean> CREATOR = new Creator<ClassroomTypeBean>() {
        @Override
        public ClassroomTypeBean createFromParcel(Parcel in) {
            return new ClassroomTypeBean(in);
        }

        @Override
        public ClassroomTypeBean[] newArray(int size) {
            return new ClassroomTypeBean[size];
        }
    };

    /**
     * Page wrapper whose total, size, pages and current are read and written as four ints in this
     * fixed order, followed by the record list.
     */
    public static class DataBean implements Parcelable {
        public int total;
        public int size;
        public int pages;
        public int current;
        public List<RecordBean> records;

        protected DataBean(Parcel in) {
            total = in.readInt();
            size = in.readInt();
            pages = in.readInt();
            current = in.readInt();
            // Rebuilds each element with RecordBean.CREATOR; a list that was written as null comes
            // back as null, not as an empty list.
            records = in.createTypedArrayList(RecordBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeInt(size);
            dest.writeInt(pages);
            dest.writeInt(current);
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
         * One course-type entry; its strings may be null, and sort is its only int, sitting third
         * in the parcel layout.
         */
        public static class RecordBean implements Parcelable {

            public String id;
            public String image;
            public int sort;
            public String title;
            public String createtime;

            /**
             * The read order id, image, sort, title, createtime must match writeToParcel below, or
             * every later field shifts.
             */
            protected RecordBean(Parcel in) {
                id = in.readString();
                image = in.readString();
                sort = in.readInt();
                title = in.readString();
                createtime = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(image);
                dest.writeInt(sort);
                dest.writeString(title);
                dest.writeString(createtime);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
                @Override
                public RecordBean createFromParcel(Parcel in) {
                    return new RecordBean(in);
                }

                @Override
                public RecordBean[] newArray(int size) {
                    return new RecordBean[size];
                }
            };
        }
    }

}
