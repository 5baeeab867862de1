/*
 * Holds the masters listed under one tag, each DataBean carrying the master's id, nickname, avatar
 * address and a sort value. The wrapper parcels BaseBean's fields and then the list; each item
 * parcels its three strings and then sort. Items are ordered by sort through compareTo. No equals
 * override is present, so two items are equal only when they are the same object.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 某个标签下的大师（GET /tagIndex/masterList），按 sort 排序。
 */
public class TagMasterListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected TagMasterListBean(Parcel in) {
        super(in);
        // Rebuilds each item with DataBean.CREATOR; a null list stays null.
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

    public static final Creator<TagMasterListBean> CREATOR = new Creator<TagMasterListBean>() {
        @Override
        public TagMasterListBean createFromParcel(Parcel in) {
            return new TagMasterListBean(in);
        }

        @Override
        public TagMasterListBean[] newArray(int size) {
            return new TagMasterListBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String masterid;
        public String nickName;
        public String headImage;
        public int sort;

        protected DataBean(Parcel in) {
            masterid = in.readString();
            nickName = in.readString();
            headImage = in.readString();
            // sort is read last as an int, matching its position in writeToParcel.
            sort = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterid);
            dest.writeString(nickName);
            dest.writeString(headImage);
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
            // Returns a negative, zero or positive value by sort alone. For example, sort 3
            // against sort 1 gives a positive value, so 3 follows 1; masters with equal sort
            // compare as 0.
            return Integer.compare(this.sort, o.sort);
        }
    }
}
