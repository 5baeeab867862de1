/*
 * Parcelable quick-test list reply whose rows can be ordered by their sort field. The BaseBean
 * part is written through super, then a typed list of DataBean rows that mix strings with three
 * int counters. Each row implements Comparable on sort alone, so Collections.sort on data yields
 * ascending sort order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 快测列表（GET /calculateQuickly/list），按 sort 排序。
 */
public class QuickCalculateBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected QuickCalculateBean(Parcel in) {
        super(in);
        // A null list is read back as null, and an empty one as empty.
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

    public static final Creator<QuickCalculateBean> CREATOR = new Creator<QuickCalculateBean>() {
        @Override
        public QuickCalculateBean createFromParcel(Parcel in) {
            return new QuickCalculateBean(in);
        }

        @Override
        public QuickCalculateBean[] newArray(int size) {
            return new QuickCalculateBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String id;
        public String typeid;
        public String title;
        public String image;
        public String avatar;
        public String url;
        public int customnum;
        public int clicknum;
        public int sort;

        protected DataBean(Parcel in) {
            id = in.readString();
            typeid = in.readString();
            title = in.readString();
            image = in.readString();
            avatar = in.readString();
            url = in.readString();
            // The three ints use readInt to match writeInt; as primitives they can never be null,
            // and a field nothing assigns keeps Java's default of 0.
            customnum = in.readInt();
            clicknum = in.readInt();
            sort = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(typeid);
            dest.writeString(title);
            dest.writeString(image);
            dest.writeString(avatar);
            dest.writeString(url);
            dest.writeInt(customnum);
            dest.writeInt(clicknum);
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
            // Integer.compare avoids the overflow that a plain this.sort - o.sort could hit at
            // extreme values; for sort 3 against 5 it returns a negative number, so 3 comes first.
            // Equal sort values return 0 whatever the id, so a stable sort such as
            // Collections.sort keeps them in their existing order, and a TreeSet would treat them
            // as duplicates.
            return Integer.compare(this.sort, o.sort);
        }
    }
}
