/*
 * Carries one page of question feedback entries, made up of a count and a list, together with the
 * base response fields. The outer bean parcels a single DataBean through writeParcelable. DataBean
 * writes the count string and then its typed list of ListBean entries, and its Parcel constructor
 * reads them back in that order. Each ListBean holds ten strings with upper-case names, read and
 * written in one fixed sequence.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTQuestionFeedbackListBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected QTQuestionFeedbackListBean(Parcel in) {
        super(in);
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores DataBean's class name along with its contents, so that readParcelable can locate
        // DataBean.CREATOR.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QTQuestionFeedbackListBean> CREATOR = new Creator<QTQuestionFeedbackListBean>() {
        @Override
        public QTQuestionFeedbackListBean createFromParcel(Parcel in) {
            return new QTQuestionFeedbackListBean(in);
        }

        @Override
        public QTQuestionFeedbackListBean[] newArray(int size) {
            return new QTQuestionFeedbackListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String count;
        public List<ListBean> list;

        /**
         * Sets only count and leaves list null. writeTypedList then records a null list, which the
         * Parcel constructor restores as null, not as an empty list.
         */
        public DataBean(String count) {
            this.count = count;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // count must be written before list, because the Parcel constructor reads the string
            // first and then the list length and its entries.
            dest.writeString(count);
            dest.writeTypedList(list);
        }

        protected DataBean(Parcel in) {
            count = in.readString();
            // ListBean.CREATOR rebuilds each entry, and the count stored by writeTypedList decides
            // how many entries are read.
            list = in.createTypedArrayList(ListBean.CREATOR);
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

        public static class ListBean implements Parcelable {

            public String NICKNAME;
            public String TYPEID;
            public String USERID;
            public String MASTERORDERID;
            public String ID;
            public String CONTENT;
            public String CREATETIME;
            public String RN;
            public String HEADIMAGE;
            public String MASTERID;

            /**
             * Reads in the same order as writeToParcel below. The parcel holds no field names, so
             * both sequences must change together or later values land in the wrong fields.
             */
            protected ListBean(Parcel in) {
                NICKNAME = in.readString();
                TYPEID = in.readString();
                USERID = in.readString();
                MASTERORDERID = in.readString();
                ID = in.readString();
                CONTENT = in.readString();
                CREATETIME = in.readString();
                RN = in.readString();
                HEADIMAGE = in.readString();
                MASTERID = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(NICKNAME);
                dest.writeString(TYPEID);
                dest.writeString(USERID);
                dest.writeString(MASTERORDERID);
                dest.writeString(ID);
                dest.writeString(CONTENT);
                dest.writeString(CREATETIME);
                dest.writeString(RN);
                dest.writeString(HEADIMAGE);
                dest.writeString(MASTERID);
            }
        }
    }
}
