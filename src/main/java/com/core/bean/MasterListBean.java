/*
 * Models a list of followed masters, with BaseBean's fields parceled first and then a typed list
 * of DataBean entries. Each entry holds seven strings, written and read in one fixed order. A
 * public no-argument constructor lets callers fill an entry by hand rather than only from a
 * parcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 关注的大师（GET /follow/followList）；最近浏览也用这个条目。
 */
public class MasterListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected MasterListBean(Parcel in) {
        super(in);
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

    public static final Creator<MasterListBean> CREATOR = new Creator<MasterListBean>() {
        @Override
        public MasterListBean createFromParcel(Parcel in) {
            return new MasterListBean(in);
        }

        @Override
        public MasterListBean[] newArray(int size) {
            return new MasterListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String masterId;
        public String masterName;
        public String headImage;
        public String tag; // 逗号分隔
        /**
         * Counts are strings here, unlike the int counts in MasterDetailsBean_v_1_4.DataBean. Code
         * copying between the two types must convert, and a missing count stays null instead of 0.
         */
        public String answersNum;
        public String focusNum;
        public String evaluationNum;

        /**
         * Leaves every field null. Callers who set only some fields get null for the rest, and
         * writeString and readString carry those nulls through.
         */
        public DataBean() {
        }

        /**
         * focusNum is read before evaluationNum, which matches writeToParcel but not the
         * declaration order. Keep the two methods aligned.
         */
        protected DataBean(Parcel in) {
            masterId = in.readString();
            masterName = in.readString();
            headImage = in.readString();
            tag = in.readString();
            answersNum = in.readString();
            focusNum = in.readString();
            evaluationNum = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterId);
            dest.writeString(masterName);
            dest.writeString(headImage);
            dest.writeString(tag);
            dest.writeString(answersNum);
            dest.writeString(focusNum);
            dest.writeString(evaluationNum);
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
