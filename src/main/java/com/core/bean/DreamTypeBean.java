/*
 * Carries the dream categories as a list of id and type pairs after the common fields, parcelled
 * as a typed list so each item is stored without its class name.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 解梦分类（GET /crazyDream/zgjmType）。
 */
public class DreamTypeBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected DreamTypeBean(Parcel in) {
        super(in);
        // Reads the item count, then builds each entry with DataBean.CREATOR; a list written as
        // null comes back null, not empty.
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

    public static final Creator<DreamTypeBean> CREATOR = new Creator<DreamTypeBean>() {
        @Override
        public DreamTypeBean createFromParcel(Parcel in) {
            return new DreamTypeBean(in);
        }

        @Override
        public DreamTypeBean[] newArray(int size) {
            return new DreamTypeBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;
        public String type;

        /**
         * id then type, both strings, mirrored exactly by writeToParcel.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed by createTypedArrayList in the outer class, since the typed list carries no class
         * name to look up.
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
