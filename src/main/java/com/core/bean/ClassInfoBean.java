/*
 * Wraps one lesson as a nested DataBean after the common reply fields, and parcels the base fields
 * first, then the nested object.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课堂的一节课（GET /classroom/classInfo）；课堂列表的 records 也是这个条目。
 */
public class ClassInfoBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected ClassInfoBean(Parcel in) {
        super(in);
        // readParcelable needs a class loader to find DataBean's CREATOR from the class name that
        // writeParcelable stored; a null data written here reads back as null.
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

    public static final Creator<ClassInfoBean> CREATOR = new Creator<ClassInfoBean>() {
        @Override
        public ClassInfoBean createFromParcel(Parcel in) {
            return new ClassInfoBean(in);
        }

        @Override
        public ClassInfoBean[] newArray(int size) {
            return new ClassInfoBean[size];
        }
    };

    /**
     * Lesson id, title and image, parcelled as three strings in that order; the constructor and
     * writeToParcel must keep the same order or the values shift into the wrong fields.
     */
    public static class DataBean implements Parcelable {

        public String id;
        public String title;
        public String image;

        protected DataBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(image);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called by readParcelable on the outer class once it has resolved this class from the
         * stored name.
         */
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
