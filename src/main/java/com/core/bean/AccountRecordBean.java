/*
 * Holds a page of account records wrapped in the common response bean, and moves it across an
 * Android Parcel. Each level writes its fields in a fixed order and reads them back in that same
 * order. The outer bean writes the BaseBean fields first, then the nested DataBean. DataBean
 * writes its four paging strings and then the typed record list. Adding a field means placing it
 * at the same position in both the reading constructor and writeToParcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccountRecordBean extends BaseBean implements Parcelable {

    /**
     * May be null; writeParcelable records the null and readParcelable returns null for it.
     */
    public DataBean data;

    public static class DataBean implements Parcelable {

        /**
         * Paging values such as total and current are carried as strings, not numbers.
         */
        public String total;
        public String size;
        public String pages;
        public String current;
        public List<RecordBean> records;
        public static class RecordBean implements Parcelable {

            public String id;
            public String createtime;
            public String money;
            public String remark;
            public String balance;
            public String rate;
            public String type;
            public String masterid;
            public String name;
            /**
             * Counts as income only when type is exactly "100"; a null type or any other value,
             * such as "200", is not income.
             */
            public boolean isIncome() {
                return "100".equals(type);
            }
            /**
             * The read order (id, masterid, name, type and so on) differs from the declaration
             * order but matches writeToParcel; both must change together.
             */
            protected RecordBean(Parcel in) {
                id = in.readString();
                masterid = in.readString();
                name = in.readString();
                type = in.readString();
                createtime = in.readString();
                money = in.readString();
                rate = in.readString();
                balance = in.readString();
                remark = in.readString();
            }

            /**
             * Used by DataBean to rebuild the record list through createTypedArrayList.
             */
            public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
                @Override
                public RecordBean createFromParcel(Parcel in) {
                    return new RecordBean(in);
                }

                @Override
                public RecordBean[] newArray(int size) {
                    return new RecordBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(masterid);
                dest.writeString(name);
                dest.writeString(type);
                dest.writeString(createtime);
                dest.writeString(money);
                dest.writeString(rate);
                dest.writeString(balance);
                dest.writeString(remark);
            }
        }

        protected DataBean(Parcel in) {
            total = in.readString();
            size = in.readString();
            pages = in.readString();
            current = in.readString();
            // A null list written by writeTypedList comes back as null, and an empty list comes
            // back as empty.
            records = in.createTypedArrayList(RecordBean.CREATOR);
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
            dest.writeString(total);
            dest.writeString(size);
            dest.writeString(pages);
            dest.writeString(current);
            dest.writeTypedList(records);
        }
    }

    /**
     * The BaseBean fields come first, mirroring super.writeToParcel in writeToParcel.
     */
    protected AccountRecordBean(Parcel in) {
        super(in);
        // DataBean's class loader is needed to resolve the nested class when it is unparcelled.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<AccountRecordBean> CREATOR = new Creator<AccountRecordBean>() {
        @Override
        public AccountRecordBean createFromParcel(Parcel in) {
            return new AccountRecordBean(in);
        }

        @Override
        public AccountRecordBean[] newArray(int size) {
            return new AccountRecordBean[size];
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
}
