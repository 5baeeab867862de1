/*
 * Answers whether a phone number is already registered. An outer bean holds BaseBean's fields and
 * a nested DataBean with one boolean, which is parceled as a single byte.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机号是否已注册（GET /user/phoneExist）。
 */
public class PhoneExistBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected PhoneExistBean(Parcel in) {
        super(in);
        // If data was written as null, it reads back null and exist cannot be read, so callers
        // need to check data first.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneExistBean> CREATOR = new Creator<PhoneExistBean>() {
        @Override
        public PhoneExistBean createFromParcel(Parcel in) {
            return new PhoneExistBean(in);
        }

        @Override
        public PhoneExistBean[] newArray(int size) {
            return new PhoneExistBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public boolean exist;

        protected DataBean(Parcel in) {
            // Any nonzero byte reads as true; the writer only uses 1 and 0.
            exist = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes exactly one byte, which is the whole of DataBean's parcel form.
            dest.writeByte(exist ? (byte) 1 : (byte) 0);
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
