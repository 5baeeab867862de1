/*
 * Parcelable list of question sets: the BaseBean part goes through super, then a typed list of
 * DataBean rows with id, title, scope and type. Besides the Parcel round trip, each row answers
 * isAskQuestionType by testing its type string against "1".
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 快测题集（GET /quickly/quicklyTypeList）。
 */
public class QTTypeListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected QTTypeListBean(Parcel in) {
        super(in);
        // Matches writeTypedList; a null list is read back as null, so data can be null even after
        // a successful read.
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

    public static final Creator<QTTypeListBean> CREATOR = new Creator<QTTypeListBean>() {
        @Override
        public QTTypeListBean createFromParcel(Parcel in) {
            return new QTTypeListBean(in);
        }

        @Override
        public QTTypeListBean[] newArray(int size) {
            return new QTTypeListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;
        public String title;
        public String scope;
        public String type; // 1 为提问类

        /**
         * Read in the write order id, title, scope, type.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            scope = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(scope);
            dest.writeString(type);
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

        /**
         * 提问类的题集：底部"提问"入口用它的 id 和 scope。
         */
        public boolean isAskQuestionType() {
            // Calling equals on the literal keeps a null type from throwing and yields false; the
            // match is exact, so values such as " 1" or "01" also give false.
            return "1".equals(type);
        }
    }
}
