/*
 * Carries the daily-knowledge entries, each a title and main content, as a list after the common
 * fields. The list is parcelled with typed-list calls that write a count and then each entry's two
 * strings.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 每日知识（GET /knowledgeDay/list）。
 */
public class KnowledgeBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected KnowledgeBean(Parcel in) {
        super(in);
        // Builds each entry with DataBean.CREATOR from the count writeTypedList stored; a list
        // written as null comes back null.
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

    public static final Creator<KnowledgeBean> CREATOR = new Creator<KnowledgeBean>() {
        @Override
        public KnowledgeBean createFromParcel(Parcel in) {
            return new KnowledgeBean(in);
        }

        @Override
        public KnowledgeBean[] newArray(int size) {
            return new KnowledgeBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String title;
        public String maincontent;

        /**
         * title, then maincontent, matching writeToParcel exactly.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            maincontent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(maincontent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList in the outer class, since the typed list has no class
         * names to resolve.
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
