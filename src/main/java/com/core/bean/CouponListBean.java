/*
 * Models a list of coupons and gives each coupon two helpers: one checks whether an order amount
 * reaches the coupon's threshold, the other orders coupons by discount amount. Only the inner
 * DataBean is Parcelable, and amounts are kept as strings and parsed only when a helper needs
 * them.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>Describe: 优惠券列表
 */

public class CouponListBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String id;
        public String couponid;
        public String userid;
        public String name;
        public String limit;
        public String iminus;
        public String use;
        public String createtime;
        public String endtime;
        public String usetime;
        public String receivetime;

        /**
         * Compares money with limit using BigDecimal, so nothing is rounded before the
         * subtraction. For example, money "99.5" with limit "100" gives -0.5 and returns false,
         * while money "100" gives 0 and returns true. Null or empty money returns false, and a
         * non-numeric value is caught and also returns false.
         */
        public boolean available(String money) {
            if (!TextUtils.isEmpty(money)) {
                try {
                    double currency = new BigDecimal(money).subtract(new BigDecimal(limit)).doubleValue();
                    return (currency >= 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Puts larger discounts first. With the other coupon at "10" and this one at "5.8", both
         * values are truncated, giving 10 - 5 = 5, so this coupon sorts after. "5.2" and "5.9"
         * both truncate to 5 and compare as equal, and a non-numeric iminus is caught and left at
         * 0, which also counts as equal.
         */
        @Override
        public int compareTo(@NonNull DataBean dataBean) {
            //降序排序。按照优惠券优惠价格
            int result = 0;
            try {
                int finalValue = Double.valueOf(dataBean.iminus).intValue();
                int mineValue = Double.valueOf(iminus).intValue();
                result = finalValue - mineValue;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.couponid);
            dest.writeString(this.userid);
            dest.writeString(this.name);
            dest.writeString(this.limit);
            dest.writeString(this.iminus);
            dest.writeString(this.use);
            dest.writeString(this.createtime);
            dest.writeString(this.endtime);
            dest.writeString(this.usetime);
            dest.writeString(this.receivetime);
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.couponid = in.readString();
            this.userid = in.readString();
            this.name = in.readString();
            this.limit = in.readString();
            this.iminus = in.readString();
            this.use = in.readString();
            this.createtime = in.readString();
            this.endtime = in.readString();
            this.usetime = in.readString();
            this.receivetime = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
