/*
 * Carries a master's illustrated introduction as a list of sections, each with title, content and
 * sort, after the common fields. Sections compare by sort, so a caller can order them with a
 * standard sort.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 大师详情的图文介绍（GET /master/masterDetailInfo），按 sort 排序。
 */
public class MasterDetailInfoBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected MasterDetailInfoBean(Parcel in) {
        super(in);
        // Entries are rebuilt with DataBean.CREATOR from the count writeTypedList stored; a null
        // list reads back as null.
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

    public static final Creator<MasterDetailInfoBean> CREATOR = new Creator<MasterDetailInfoBean>() {
        @Override
        public MasterDetailInfoBean createFromParcel(Parcel in) {
            return new MasterDetailInfoBean(in);
        }

        @Override
        public MasterDetailInfoBean[] newArray(int size) {
            return new MasterDetailInfoBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String title;
        public String content;
        public int sort;

        protected DataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            // sort is read as an int last, matching the writeInt that comes last in writeToParcel.
            sort = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeInt(sort);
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
         * Lists are shown in ascending order of sort.
         */
        @Override
        public int compareTo(@NonNull DataBean o) {
            // Integer.compare avoids the overflow of subtracting: with sort values
            // Integer.MIN_VALUE and 1, subtracting would wrap to a positive number and misorder
            // them, while compare returns -1. Equal sorts give 0, and o must not be null.
            return Integer.compare(this.sort, o.sort);
        }
    }
}
