/*
 * Carries dream-search results as a list of title and content entries after the common fields. The
 * list is parcelled with typed-list calls, which store a count and each item's fields but no class
 * names.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 周公解梦搜索（GET /crazyDream/list）。
 */
public class DreamSearchBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected DreamSearchBean(Parcel in) {
        super(in);
        // createTypedArrayList reads the count written by writeTypedList and builds each item with
        // DataBean.CREATOR; a null list was written as -1 and reads back as null.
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

    public static final Creator<DreamSearchBean> CREATOR = new Creator<DreamSearchBean>() {
        @Override
        public DreamSearchBean createFromParcel(Parcel in) {
            return new DreamSearchBean(in);
        }

        @Override
        public DreamSearchBean[] newArray(int size) {
            return new DreamSearchBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String title;
        public String content;

        /**
         * Title first, then content; writeToParcel must write them in this order.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every entry is rebuilt by this creator, because the typed list stores no class name to
         * look one up.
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
