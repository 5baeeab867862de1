/*
 * Parcelable master list reply shared by three endpoints: the BaseBean part via super, then a
 * typed list of DataBean rows. Each row mixes strings, a string array of labels, and four nullable
 * Integer counters. Strings use writeString and readString, and the array uses createStringArray.
 * The counters use writeValue and readValue, so a missing count survives the round trip as null
 * instead of turning into 0.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大师列表（GET /finaMaster/findMasterList、/service/list、/fullAttention/infoList）。
 */
public class ServiceListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected ServiceListBean(Parcel in) {
        super(in);
        // A null data comes back null, so a null check is needed before iterating.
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

    public static final Creator<ServiceListBean> CREATOR = new Creator<ServiceListBean>() {
        @Override
        public ServiceListBean createFromParcel(Parcel in) {
            return new ServiceListBean(in);
        }

        @Override
        public ServiceListBean[] newArray(int size) {
            return new ServiceListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String masterId;
        public String masterName;
        public String headImage;
        public String tag; // 逗号分隔
        public String intro;
        public String sketch;
        public String[] labels;
        public String price;
        public String discountPrice;
        /**
         * Boxed, so each counter can be null; unboxing one into an int, as arithmetic does, throws
         * NullPointerException.
         */
        public Integer answersNum;
        public Integer quicklynum;
        public Integer focusNum;
        public Integer evaluationNum;

        protected DataBean(Parcel in) {
            masterId = in.readString();
            masterName = in.readString();
            headImage = in.readString();
            tag = in.readString();
            intro = in.readString();
            sketch = in.readString();
            // Sits between sketch and price in both methods; a null array is read back as null.
            labels = in.createStringArray();
            price = in.readString();
            discountPrice = in.readString();
            // readValue reads the type tag that writeValue stored and returns null for a null
            // value; the cast to Integer holds only while writeToParcel keeps writing an Integer
            // here.
            answersNum = (Integer) in.readValue(Integer.class.getClassLoader());
            quicklynum = (Integer) in.readValue(Integer.class.getClassLoader());
            focusNum = (Integer) in.readValue(Integer.class.getClassLoader());
            evaluationNum = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterId);
            dest.writeString(masterName);
            dest.writeString(headImage);
            dest.writeString(tag);
            dest.writeString(intro);
            dest.writeString(sketch);
            dest.writeStringArray(labels);
            dest.writeString(price);
            dest.writeString(discountPrice);
            // writeValue puts a type tag before each value, unlike writeInt, and that tag is what
            // lets null be written.
            dest.writeValue(answersNum);
            dest.writeValue(quicklynum);
            dest.writeValue(focusNum);
            dest.writeValue(evaluationNum);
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
