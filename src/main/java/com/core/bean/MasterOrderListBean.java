/*
 * Represents order lists for the quick-test order square and for orders assigned to a master, both
 * mapped to one entry shape. BaseBean's fields are parceled first, then a typed list of DataBean
 * entries. Each entry is five strings in a fixed order shared by its constructor and
 * writeToParcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 快测订单广场 / 指派给大师的订单（GET /quicklyOrder/orderSquareList、/quicklyOrder/masterOrderList）。
 */
public class MasterOrderListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected MasterOrderListBean(Parcel in) {
        super(in);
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

    public static final Creator<MasterOrderListBean> CREATOR = new Creator<MasterOrderListBean>() {
        @Override
        public MasterOrderListBean createFromParcel(Parcel in) {
            return new MasterOrderListBean(in);
        }

        @Override
        public MasterOrderListBean[] newArray(int size) {
            return new MasterOrderListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String orderId;
        public String avatar;
        public String question;
        /**
         * price and time are kept as the strings received. No parsing happens here, so any number
         * or date conversion belongs to the caller.
         */
        public String price;
        public String time;

        /**
         * Reads the five strings in the order writeToParcel writes them. Since every field is a
         * string, a swapped pair would not fail; it would silently put one value into the other's
         * field.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            avatar = in.readString();
            question = in.readString();
            price = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(avatar);
            dest.writeString(question);
            dest.writeString(price);
            dest.writeString(time);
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
