/*
 * Carries the full detail of one order, alongside the base response fields, across Android
 * component boundaries. The outer bean defers to the base class first and then stores its single
 * nested DataBean with writeParcelable, so reading must call super before readParcelable. DataBean
 * is a flat record of thirty-one strings covering order identity, money, timestamps, payment,
 * status and the customer's profile details. All of these values travel by position in the parcel,
 * not by name.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QTOrderInfoBean extends BaseBean implements Parcelable {

    public DataBean data;


    protected QTOrderInfoBean(Parcel in) {
        super(in);
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // DataBean's class loader. A data field written as null comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flags are passed on, so the nested DataBean is written under the same context as the
        // outer bean.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QTOrderInfoBean> CREATOR = new Creator<QTOrderInfoBean>() {
        @Override
        public QTOrderInfoBean createFromParcel(Parcel in) {
            return new QTOrderInfoBean(in);
        }

        @Override
        public QTOrderInfoBean[] newArray(int size) {
            return new QTOrderInfoBean[size];
        }
    };


    /**
     * Every field is a String, and nothing here checks or converts the values, so a null in any
     * field is parceled and restored as null.
     */
    public static class DataBean implements Parcelable {

        public String orderid;
        public String orderno;
        public String transactionid;
        public String userid;
        public String nickname;
        public String content;
        public String typeid;
        public String scope;
        public String paymoney;
        public String actualmoney;
        public String couponid;
        public String createtime;
        public String completetime;
        public String paytime;
        public String effecttime;
        public String expiretime;
        public String efficacytime;
        public String device;
        public String status;
        public String evaluation;
        public String applecode;
        public String paywayname;
        public String name;
        public String sex;
        public String birthday;
        public String time;
        public String city;
        public String lucklynum;
        public String questionsysid;
        public String received;
        public String defaultsys;

        /**
         * The thirty-one reads follow writeToParcel exactly. Each value is a bare string with no
         * tag, so adding a field in the middle of one method but not the other silently assigns
         * each later value to the wrong field, with no exception.
         */
        protected DataBean(Parcel in) {
            orderid = in.readString();
            orderno = in.readString();
            transactionid = in.readString();
            userid = in.readString();
            nickname = in.readString();
            content = in.readString();
            typeid = in.readString();
            scope = in.readString();
            paymoney = in.readString();
            actualmoney = in.readString();
            couponid = in.readString();
            createtime = in.readString();
            completetime = in.readString();
            paytime = in.readString();
            effecttime = in.readString();
            expiretime = in.readString();
            efficacytime = in.readString();
            device = in.readString();
            status = in.readString();
            evaluation = in.readString();
            applecode = in.readString();
            paywayname = in.readString();
            name = in.readString();
            sex = in.readString();
            birthday = in.readString();
            time = in.readString();
            city = in.readString();
            lucklynum = in.readString();
            questionsysid = in.readString();
            received = in.readString();
            defaultsys = in.readString();
        }

        /**
         * Mirrors the Parcel constructor. A new field must be added at the same position in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderid);
            dest.writeString(orderno);
            dest.writeString(transactionid);
            dest.writeString(userid);
            dest.writeString(nickname);
            dest.writeString(content);
            dest.writeString(typeid);
            dest.writeString(scope);
            dest.writeString(paymoney);
            dest.writeString(actualmoney);
            dest.writeString(couponid);
            dest.writeString(createtime);
            dest.writeString(completetime);
            dest.writeString(paytime);
            dest.writeString(effecttime);
            dest.writeString(expiretime);
            dest.writeString(efficacytime);
            dest.writeString(device);
            dest.writeString(status);
            dest.writeString(evaluation);
            dest.writeString(applecode);
            dest.writeString(paywayname);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(birthday);
            dest.writeString(time);
            dest.writeString(city);
            dest.writeString(lucklynum);
            dest.writeString(questionsysid);
            dest.writeString(received);
            dest.writeString(defaultsys);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this field by reflection when readParcelable restores the outer
         * bean's data field.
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
