/*
 * Holds the quick-test feedback detail reply and lets it travel through Android Parcels, for
 * example in Intent extras. The outer bean writes the shared BaseBean part first through super. It
 * then writes one nested DataBean carrying the question, the answer, and both sides' names,
 * avatars and evaluations. Reading must mirror writing step for step, because a Parcel stores no
 * field names and only the order tells the values apart.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测评价详情（GET /quicklyEvaluation/quicklyEvaluationInfo）。
 */
public class QTFeedbackDetailBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected QTFeedbackDetailBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the superclass part first; the
        // DataBean class loader lets the nested type be found, and a data written as null comes
        // back null.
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

    public static final Creator<QTFeedbackDetailBean> CREATOR = new Creator<QTFeedbackDetailBean>() {
        @Override
        public QTFeedbackDetailBean createFromParcel(Parcel in) {
            return new QTFeedbackDetailBean(in);
        }

        @Override
        public QTFeedbackDetailBean[] newArray(int size) {
            return new QTFeedbackDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String question;
        public String answer;
        public String userName;
        public String userAvatar;
        public String userEvaluation;
        public String masterName;
        public String masterAvatar;
        public String masterEvaluation;

        /**
         * Eight strings are read in the exact order writeToParcel writes them; inserting or moving
         * a field on one side only would shift every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            question = in.readString();
            answer = in.readString();
            userName = in.readString();
            userAvatar = in.readString();
            userEvaluation = in.readString();
            masterName = in.readString();
            masterAvatar = in.readString();
            masterEvaluation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(question);
            dest.writeString(answer);
            dest.writeString(userName);
            dest.writeString(userAvatar);
            dest.writeString(userEvaluation);
            dest.writeString(masterName);
            dest.writeString(masterAvatar);
            dest.writeString(masterEvaluation);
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
