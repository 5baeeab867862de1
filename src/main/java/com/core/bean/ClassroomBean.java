/*
 * Models a paged classroom response laid out like ClassItemBean: the BaseBean envelope plus a
 * DataBean with four page counters and a list of ClassInfoBean.DataBean records. writeToParcel
 * sends the envelope and then the nested DataBean. The Parcel constructors read back in the same
 * order: counters first, then the typed list.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassroomBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected ClassroomBean(Parcel in) {
        // Reads the envelope before data, mirroring writeToParcel at the end of the class.
        super(in);
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<ClassroomBean> CREATOR = new Creator<ClassroomBean>() {
        @Override
        public ClassroomBean createFromParcel(Parcel in) {
            return new ClassroomBean(in);
        }

        @Override
        public ClassroomBean[] newArray(int size) {
            return new ClassroomBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public int total;
        public int size;
        public int pages;
        public int current;
        /**
         * Each record is rebuilt through ClassInfoBean.DataBean.CREATOR, so that class's own read
         * and write order governs the element bytes.
         */
        public List<ClassInfoBean.DataBean> records;


        protected DataBean(Parcel in) {
            total = in.readInt();
            size = in.readInt();
            pages = in.readInt();
            current = in.readInt();
            // createTypedArrayList returns null when the list was written as null, and otherwise a
            // new ArrayList of rebuilt records.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores DataBean's class name ahead of its body, which is why the reader
        // passes DataBean's class loader.
        dest.writeParcelable(data, flags);
    }
}
