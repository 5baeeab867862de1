/*
 * Models a paged class-list response: the BaseBean envelope plus a DataBean with total, size,
 * pages and current counters and a list of ClassInfoBean.DataBean records. Parceling writes the
 * envelope, then the nested DataBean, then its four counters and the typed record list. Each
 * reading constructor follows that same order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassItemBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected ClassItemBean(Parcel in) {
        // super(in) must read before data because writeToParcel writes the BaseBean part first.
        super(in);
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<ClassItemBean> CREATOR = new Creator<ClassItemBean>() {
        @Override
        public ClassItemBean createFromParcel(Parcel in) {
            return new ClassItemBean(in);
        }

        @Override
        public ClassItemBean[] newArray(int size) {
            return new ClassItemBean[size];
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

    public static class DataBean implements Parcelable {

        public int total;
        public int size;
        public int pages;
        public int current;
        /**
         * Elements are parceled through ClassInfoBean.DataBean's own writeToParcel and rebuilt by
         * its CREATOR.
         */
        public List<ClassInfoBean.DataBean> records;

        protected DataBean(Parcel in) {
            total = in.readInt();
            size = in.readInt();
            pages = in.readInt();
            current = in.readInt();
            // Pairs with writeTypedList in writeToParcel below; a null list comes back null, an
            // empty one as an empty list.
            records = in.createTypedArrayList(ClassInfoBean.DataBean.CREATOR);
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
}
