/*
 * Models the services a master offers as a list of DataBean entries with four string fields.
 * BaseBean's fields are parceled before the list, and each entry writes and reads its fields in
 * the same fixed order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大师提供的服务（GET /service/master）；接口的键是大写的。
 */
public class MasterServiceBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected MasterServiceBean(Parcel in) {
        super(in);
        // A null list round-trips as null; each element is rebuilt through DataBean.CREATOR.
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

    public static final Creator<MasterServiceBean> CREATOR = new Creator<MasterServiceBean>() {
        @Override
        public MasterServiceBean createFromParcel(Parcel in) {
            return new MasterServiceBean(in);
        }

        @Override
        public MasterServiceBean[] newArray(int size) {
            return new MasterServiceBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * All four values, including PRICE and SERVICETIME, are strings, so they carry whatever
         * text was received with no numeric checks.
         */
        public String ID;
        public String NAME;
        public String PRICE;
        public String SERVICETIME;

        /**
         * The order ID, NAME, PRICE, SERVICETIME must match writeToParcel. Because all four are
         * strings, a mismatch would not throw but would swap values silently.
         */
        protected DataBean(Parcel in) {
            ID = in.readString();
            NAME = in.readString();
            PRICE = in.readString();
            SERVICETIME = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(NAME);
            dest.writeString(PRICE);
            dest.writeString(SERVICETIME);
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
