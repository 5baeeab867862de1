/*
 * Holds the base response fields plus a list of master records, and lets the whole result travel
 * between Android components as a Parcelable. The outer constructor and writeToParcel both call
 * the base class first and then handle the list, so the base fields always come before the list in
 * the parcel. Each list entry is a DataBean of twelve strings, and its read and write order must
 * stay identical.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTMasterListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected QTMasterListBean(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element through DataBean.CREATOR, reading as many
        // entries as writeTypedList recorded; a list that was written as null comes back as null,
        // not as an empty list.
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

    /**
     * The Parcelable contract requires this static field, which the framework finds by name when
     * it rebuilds the bean from a parcel.
     */
    public static final Creator<QTMasterListBean> CREATOR = new Creator<QTMasterListBean>() {
        @Override
        public QTMasterListBean createFromParcel(Parcel in) {
            return new QTMasterListBean(in);
        }

        @Override
        public QTMasterListBean[] newArray(int size) {
            return new QTMasterListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String masterid;//大师ID
        public String createtime;//创建时间
        public String applecode;//appleid
        public String headimage;//头像
        public String price;//价格
        public String proprotion;//大师分成比例
        public String sort;//排序
        public String customnum;//求测人数
        public String tag;//标签
        public String actualnum;//实测人数
        public String mastername;//大师名字
        public String status;//状态

        /**
         * Reads the strings in exactly the sequence writeToParcel writes them. The parcel carries
         * no field names, so adding or reordering a field on only one side shifts every later
         * value into the wrong field, and no error is raised.
         */
        protected DataBean(Parcel in) {
            masterid = in.readString();
            createtime = in.readString();
            applecode = in.readString();
            headimage = in.readString();
            price = in.readString();
            proprotion = in.readString();
            sort = in.readString();
            customnum = in.readString();
            tag = in.readString();
            actualnum = in.readString();
            mastername = in.readString();
            status = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterid);
            dest.writeString(createtime);
            dest.writeString(applecode);
            dest.writeString(headimage);
            dest.writeString(price);
            dest.writeString(proprotion);
            dest.writeString(sort);
            dest.writeString(customnum);
            dest.writeString(tag);
            dest.writeString(actualnum);
            dest.writeString(mastername);
            dest.writeString(status);
        }
    }


}
