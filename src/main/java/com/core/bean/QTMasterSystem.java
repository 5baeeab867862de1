/*
 * Wraps a single system record together with the base response fields so the result can be
 * parceled. The outer bean writes the base fields first and then the nested DataBean through
 * writeParcelable, which stores the class name so that readParcelable can locate DataBean.CREATOR
 * with the supplied class loader. DataBean holds seven values, all kept as strings even where the
 * sample data shows numbers.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QTMasterSystem extends BaseBean implements Parcelable {


    /**
     * data : {"createtime":"20180802091248","headimage":"fevfrvrr","price":1,"id":2,"customnum":1,"title":"爱情测试","actualnum":1}
     */

    public DataBean data;


    protected QTMasterSystem(Parcel in) {
        super(in);
        // DataBean's class loader lets the framework resolve the nested class from the name that
        // writeParcelable stored. A data field written as null reads back as null.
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

    public static final Creator<QTMasterSystem> CREATOR = new Creator<QTMasterSystem>() {
        @Override
        public QTMasterSystem createFromParcel(Parcel in) {
            return new QTMasterSystem(in);
        }

        @Override
        public QTMasterSystem[] newArray(int size) {
            return new QTMasterSystem[size];
        }
    };

    public static class DataBean implements Parcelable {
        /**
         * createtime : 20180802091248
         * headimage : fevfrvrr
         * price : 1
         * id : 2
         * customnum : 1
         * title : 爱情测试
         * actualnum : 1
         */

        public String createtime;
        public String headimage;
        public String price;
        public String id;
        public String customnum;
        public String title;
        public String actualnum;

        /**
         * Field order here must match writeToParcel one for one, because the parcel holds only
         * unlabeled strings in sequence.
         */
        protected DataBean(Parcel in) {
            createtime = in.readString();
            headimage = in.readString();
            price = in.readString();
            id = in.readString();
            customnum = in.readString();
            title = in.readString();
            actualnum = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createtime);
            dest.writeString(headimage);
            dest.writeString(price);
            dest.writeString(id);
            dest.writeString(customnum);
            dest.writeString(title);
            dest.writeString(actualnum);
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
