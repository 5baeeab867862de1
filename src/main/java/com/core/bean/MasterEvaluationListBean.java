/*
 * Represents the list of evaluations a master received, shared by two endpoints. The outer bean
 * parcels BaseBean's fields and then a typed list of DataBean entries. Each entry flattens five
 * strings and a millisecond timestamp in a fixed order that its constructor reads back.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大师收到的评价（GET /evaluate/masterEvaluationList、/evaluate/evaluationListByFilter）。
 */
public class MasterEvaluationListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected MasterEvaluationListBean(Parcel in) {
        super(in);
        // A null list survives as null, while an empty list comes back as a new empty list.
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

    public static final Creator<MasterEvaluationListBean> CREATOR = new Creator<MasterEvaluationListBean>() {
        @Override
        public MasterEvaluationListBean createFromParcel(Parcel in) {
            return new MasterEvaluationListBean(in);
        }

        @Override
        public MasterEvaluationListBean[] newArray(int size) {
            return new MasterEvaluationListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String avatar;
        public String nickName;
        public String content;
        public String typeName;
        public String masterReply;
        /**
         * A long keeps the millisecond value whole; writing it as an int would truncate it.
         */
        public long createTime; // 毫秒

        /**
         * Read order must match writeToParcel exactly, with the long last. A readLong aimed at a
         * string slot would misread the rest of the stream.
         */
        protected DataBean(Parcel in) {
            avatar = in.readString();
            nickName = in.readString();
            content = in.readString();
            typeName = in.readString();
            // readString returns null when null was written, so an evaluation with no reply is
            // still null after a round trip.
            masterReply = in.readString();
            createTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(nickName);
            dest.writeString(content);
            dest.writeString(typeName);
            dest.writeString(masterReply);
            dest.writeLong(createTime);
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
