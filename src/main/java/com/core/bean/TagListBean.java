/*
 * Holds the home page tag list as a list of DataBean items, each with an id, a name and a sort
 * value. Tags are ordered by sort through compareTo, while equality and hashing use only id. This
 * lets a list be sorted by sort and still lets an earlier tag be found by id after the list is
 * rebuilt.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 首页大师标签（GET /tagIndex/list），按 sort 排序。
 */
public class TagListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected TagListBean(Parcel in) {
        super(in);
        // The list is written with writeTypedList and rebuilt through DataBean.CREATOR. A null
        // list comes back null.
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

    public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
        @Override
        public TagListBean createFromParcel(Parcel in) {
            return new TagListBean(in);
        }

        @Override
        public TagListBean[] newArray(int size) {
            return new TagListBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String id;
        public String name;
        public int sort;

        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            sort = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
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
            // Integer.compare gives a negative result for sort 2 against sort 5, for example, so 2
            // comes first. It also avoids the overflow that subtracting the two values could
            // cause.
            return Integer.compare(this.sort, o.sort);
        }

        /**
         * 同一个标签（id 相同）视为相等，刷新后仍能找回之前选中的标签。
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DataBean)) return false;
            DataBean other = (DataBean) o;
            // Two tags with null ids are equal to each other. A tag with a null id never equals
            // one that has an id.
            return id != null ? id.equals(other.id) : other.id == null;
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing id alone, with 0 for a null id, so tags work as keys in
            // hash-based collections.
            return id != null ? id.hashCode() : 0;
        }
    }
}
