/*
 * Carries a list of entries with a sort key and counters, wrapped in the common response bean and
 * moved across a Parcel. Each entry orders itself by sort through Comparable. The outer bean
 * writes the BaseBean fields and then the entries as a typed list. Each entry writes its fields in
 * one fixed order that the Parcel constructor reads back.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class AttentionBean extends BaseBean implements Parcelable {
    /**
     * May be null; createTypedArrayList gives null back for a null list written by writeTypedList.
     */
    public List<DataBean> data;

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String id;
        public String url;
        public String image;
        public String createtime;
        public String title;
        public int sort;
        public int clicknum;
        public int customnum;
        public String masterids;

        /**
         * The read order must match writeToParcel exactly: five strings, three ints, then
         * masterids.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            url = in.readString();
            image = in.readString();
            createtime = in.readString();
            title = in.readString();
            sort = in.readInt();
            clicknum = in.readInt();
            customnum = in.readInt();
            masterids = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(image);
            dest.writeString(createtime);
            dest.writeString(title);
            dest.writeInt(sort);
            dest.writeInt(clicknum);
            dest.writeInt(customnum);
            dest.writeString(masterids);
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
        public int compareTo(@NonNull DataBean o) {
            // Sorts ascending by sort: with sort 3 against 5 the result is -2, so the first entry
            // comes first.
            return this.sort - o.sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    protected AttentionBean(Parcel in) {
        super(in);
        // The BaseBean fields have already been read by super, so the list follows them, just as
        // it is written.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<AttentionBean> CREATOR = new Creator<AttentionBean>() {
        @Override
        public AttentionBean createFromParcel(Parcel in) {
            return new AttentionBean(in);
        }

        @Override
        public AttentionBean[] newArray(int size) {
            return new AttentionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
