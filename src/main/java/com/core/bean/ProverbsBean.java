/*
 * Models a list of daily proverbs: BaseBean's fields, then a typed list of DataBean entries that
 * carry no fields. Only the list's length and the presence of each entry survive parceling.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 每日箴言（GET /proverbsDay/list）；目前没有页面读取条目的内容。
 */
public class ProverbsBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected ProverbsBean(Parcel in) {
        super(in);
        // Each element is rebuilt by DataBean.CREATOR, which reads nothing; a null list stays
        // null.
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

    public static final Creator<ProverbsBean> CREATOR = new Creator<ProverbsBean>() {
        @Override
        public ProverbsBean createFromParcel(Parcel in) {
            return new ProverbsBean(in);
        }

        @Override
        public ProverbsBean[] newArray(int size) {
            return new ProverbsBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * The empty body matches the empty writeToParcel. Any added field must be written and read
         * at the same position in both.
         */
        protected DataBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
