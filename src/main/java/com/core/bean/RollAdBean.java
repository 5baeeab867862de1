/*
 * Parcelable list of scrolling notices, each row naming a user, a master and a time string. The
 * BaseBean part goes first through super, then a typed list of rows. Unlike most beans here, both
 * the outer class and DataBean also have public constructors, so instances can be built directly
 * in code as well as from a Parcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 滚动公告（GET /rollAd/getRollAdList）：谁向哪位大师发起了咨询。
 */
public class RollAdBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    /**
     * Sets only the BaseBean values; data stays null until something assigns it.
     */
    public RollAdBean(int code, String message, boolean success) {
        super(code, message, success);
    }

    protected RollAdBean(Parcel in) {
        super(in);
        // createTypedArrayList mirrors writeTypedList and yields null for a null list.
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

    public static final Creator<RollAdBean> CREATOR = new Creator<RollAdBean>() {
        @Override
        public RollAdBean createFromParcel(Parcel in) {
            return new RollAdBean(in);
        }

        @Override
        public RollAdBean[] newArray(int size) {
            return new RollAdBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String userName;
        public String masterName;
        public String time; // yyyy-MM-dd HH:mm:ss

        /**
         * Stores the three values as given; time is not checked against the noted format.
         */
        public DataBean(String userName, String masterName, String time) {
            this.userName = userName;
            this.masterName = masterName;
            this.time = time;
        }

        protected DataBean(Parcel in) {
            // Read in the same order as writeToParcel: user, master, time.
            userName = in.readString();
            masterName = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(masterName);
            dest.writeString(time);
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
