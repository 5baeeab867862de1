/*
 * Parcelable master search reply: the BaseBean part via super, then a typed list of DataBean rows
 * with id, nickname, head image, intro and tag string. Rows are written and rebuilt in list order,
 * and each row's strings in one fixed order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索大师（GET /master/searchMaster）。
 */
public class SearchResultBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected SearchResultBean(Parcel in) {
        super(in);
        // A null list comes back null and an empty one stays empty, so check data for null before
        // iterating.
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

    public static final Creator<SearchResultBean> CREATOR = new Creator<SearchResultBean>() {
        @Override
        public SearchResultBean createFromParcel(Parcel in) {
            return new SearchResultBean(in);
        }

        @Override
        public SearchResultBean[] newArray(int size) {
            return new SearchResultBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String userId; // 大师 id
        public String nickName;
        public String headImage;
        public String intro;
        /**
         * Stored as one string; splitting it with String.split(",") is up to the reader, and an
         * empty tag gives one empty element.
         */
        public String tag; // 逗号分隔

        protected DataBean(Parcel in) {
            // Five strings are read in writeToParcel's order; null values round-trip as null.
            userId = in.readString();
            nickName = in.readString();
            headImage = in.readString();
            intro = in.readString();
            tag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(headImage);
            dest.writeString(intro);
            dest.writeString(tag);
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
