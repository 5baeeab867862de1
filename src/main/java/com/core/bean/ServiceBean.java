/*
 * Parcelable service category list: the BaseBean part via super, then a typed list of DataBean
 * rows, each just an id and a name string. Reading follows the write order exactly.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 服务类别（GET /service/serviceList）。
 */
public class ServiceBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected ServiceBean(Parcel in) {
        super(in);
        // A null list written by writeTypedList reads back null, and an empty list reads back
        // empty.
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

    public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel in) {
            return new ServiceBean(in);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;
        public String name;

        protected DataBean(Parcel in) {
            // id then name, matching writeToParcel; swapping them would silently exchange the two
            // values, because both are strings.
            id = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nulls are allowed here; writeString marks them so that readString returns null.
            dest.writeString(id);
            dest.writeString(name);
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
    }
}
