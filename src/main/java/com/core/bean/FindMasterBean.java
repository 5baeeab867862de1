/*
 * Carries the recommended masters for the home page as a list of user id, nickname and head image
 * entries after the common fields. The list goes through typed-list calls, which write a count and
 * each entry's fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页推荐大师（GET /finaMaster/indexFindMaster）。
 */
public class FindMasterBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected FindMasterBean(Parcel in) {
        super(in);
        // Built with DataBean.CREATOR from the count and fields writeTypedList stored; a null list
        // was written as -1 and reads back as null.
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

    public static final Creator<FindMasterBean> CREATOR = new Creator<FindMasterBean>() {
        @Override
        public FindMasterBean createFromParcel(Parcel in) {
            return new FindMasterBean(in);
        }

        @Override
        public FindMasterBean[] newArray(int size) {
            return new FindMasterBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String userId;
        public String nickName;
        public String headImage;

        /**
         * Three strings read in the order writeToParcel writes them: userId, nickName, headImage;
         * a new field must go at the same position in both.
         */
        protected DataBean(Parcel in) {
            userId = in.readString();
            nickName = in.readString();
            headImage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(headImage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds each master entry; the outer class passes it to createTypedArrayList.
         */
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
