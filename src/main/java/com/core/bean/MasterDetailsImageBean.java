/*
 * Models a master's photo album response: an outer bean wrapping DataBean, which holds a typed
 * list of ListBean images. Parceling nests three levels, and each level writes its own fields
 * after its parent's. ListBean also defines a natural order by its sort value, so callers can sort
 * the album before display.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 大师相册（GET /master/masterDetailImage）。
 */
public class MasterDetailsImageBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected MasterDetailsImageBean(Parcel in) {
        super(in);
        // This DataBean is the album's nested class, not the one in MasterDetailsBean_v_1_4. Its
        // class loader lets readParcelable locate the right Creator.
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

    public static final Creator<MasterDetailsImageBean> CREATOR = new Creator<MasterDetailsImageBean>() {
        @Override
        public MasterDetailsImageBean createFromParcel(Parcel in) {
            return new MasterDetailsImageBean(in);
        }

        @Override
        public MasterDetailsImageBean[] newArray(int size) {
            return new MasterDetailsImageBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public List<ListBean> list;

        protected DataBean(Parcel in) {
            // createTypedArrayList uses ListBean.CREATOR for each element. A list written as null
            // comes back null rather than empty, so readers must check it before iterating.
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList records the size and then each element, so the matching read must use
            // the same Creator type in the same position.
            dest.writeTypedList(list);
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

        public static class ListBean implements Parcelable, Comparable<ListBean> {

            public String image;
            public String title;
            /**
             * The ordering key used by compareTo; image and title take no part, so two entries
             * with equal sort compare as equal.
             */
            public int sort;

            protected ListBean(Parcel in) {
                image = in.readString();
                title = in.readString();
                sort = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(image);
                dest.writeString(title);
                dest.writeInt(sort);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * Lists are shown in ascending order of sort.
             */
            @Override
            public int compareTo(@NonNull ListBean o) {
                // Integer.compare avoids the overflow that subtracting could hit: sort 5 against 3
                // gives a positive result, 3 against 5 a negative one, and equal values give 0. A
                // stable sort such as Collections.sort leaves ties in their received order.
                return Integer.compare(this.sort, o.sort);
            }
        }
    }
}
