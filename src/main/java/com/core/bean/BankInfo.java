/*
 * Holds a user's bank account details inside the common response bean and moves them across a
 * Parcel. The outer bean writes the BaseBean fields and then DataBean. DataBean writes its seven
 * strings in one fixed order that its Parcel constructor reads back.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo extends BaseBean implements Parcelable {

    /**
     * May be null; readParcelable returns null for a null written by writeParcelable.
     */
    public DataBean data;

    public static class DataBean implements Parcelable {
        public String realName;
        public String bankCode;
        public String bankName;
        public String bankCard;
        public String bankBranch;
        public String idCard;
        public String masterName;

        /**
         * The read order must mirror writeToParcel, from realName through masterName; a reordered
         * field would land in the wrong slot.
         */
        protected DataBean(Parcel in) {
            realName = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            bankCard = in.readString();
            bankBranch = in.readString();
            idCard = in.readString();
            masterName = in.readString();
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
            dest.writeString(realName);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(bankCard);
            dest.writeString(bankBranch);
            dest.writeString(idCard);
            dest.writeString(masterName);
        }
    }

    protected BankInfo(Parcel in) {
        super(in);
        // DataBean's class loader lets the nested class be resolved when it is read back.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, so the Parcel constructor can read them through super before
        // data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
