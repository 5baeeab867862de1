/*
 * Models a list of orders seen from the serving side and turns each order's raw status codes into
 * a display label. The wrapper parcels the base fields and then the typed DataBean list, and each
 * DataBean parcels its 32 string fields in one fixed order. getOrderStatus reads type, paystatus,
 * isreceive and overtime together. For type "3" it may call parseTime to compare overtime, read in
 * GMT+8, against the current clock.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>Describe: 大师端获取自己的订单
 */

public class FortunetellerOrderListBean extends BaseBean implements Parcelable {
    /**
     * The pattern getOrderStatus passes to parseTime for overtime: a four-digit year, month and
     * day, then hours on a 24-hour clock, minutes and seconds.
     */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public List<DataBean> data;

    protected FortunetellerOrderListBean(Parcel in) {
        super(in);
        // Rebuilds each order with DataBean.CREATOR after super(in) has consumed the base fields;
        // a list that was written as null comes back as null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Parses in Locale.CHINA. It sets the formatter's time zone to GMT+8,
     * and this comes before parse, which reads the time in that zone. A null or badly formed time
     * throws.
     */
    public static long parseTime(String format, String time) throws ParseException {
        // A new formatter is built on every call, so calls share no formatter state; the result is
        // in milliseconds since the epoch and can be compared directly with Date.getTime().
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        TimeZone zone = TimeZone.getTimeZone("GMT+8");
        sdf.setTimeZone(zone);
        return sdf.parse(time).getTime();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FortunetellerOrderListBean> CREATOR = new Creator<FortunetellerOrderListBean>() {
        @Override
        public FortunetellerOrderListBean createFromParcel(Parcel source) {
            return new FortunetellerOrderListBean(source);
        }

        @Override
        public FortunetellerOrderListBean[] newArray(int size) {
            return new FortunetellerOrderListBean[size];
        }
    };

    /**
     * One order; every field is a String, so codes such as type, paystatus and isreceive are
     * compared as text, for example "1" and not 1.
     */
    public static class DataBean implements Parcelable {

        public String earnprofits;
        public String isreceive;
        public String orderno;
        public String actualmoney;
        public String headimage;
        public String usernick;
        public String type;
        public String userid;
        public String effecttime;
        public String transactionid;
        public String evaluation;
        public String masterid;
        public String freeze;
        public String typeid;
        public String receivetime;
        public String servicetime;
        public String expiretime;
        public String createtime;
        public String orderid;
        public String isureorder;
        public String payway;
        public String paytime;
        public String couponid;
        public String mastername;
        public String paymoney;
        public String paywayname;
        public String paystatus;
        public String overtime;
        public String operatime;
        public String device;
        public String typename;
        public String status;

        /**
         * The read order here is exactly the write order in writeToParcel below; moving one line
         * shifts every field after it.
         */
        protected DataBean(Parcel in) {
            earnprofits = in.readString();
            isreceive = in.readString();
            orderno = in.readString();
            actualmoney = in.readString();
            headimage = in.readString();
            usernick = in.readString();
            type = in.readString();
            userid = in.readString();
            effecttime = in.readString();
            transactionid = in.readString();
            evaluation = in.readString();
            masterid = in.readString();
            freeze = in.readString();
            typeid = in.readString();
            receivetime = in.readString();
            servicetime = in.readString();
            expiretime = in.readString();
            createtime = in.readString();
            orderid = in.readString();
            isureorder = in.readString();
            payway = in.readString();
            paytime = in.readString();
            couponid = in.readString();
            mastername = in.readString();
            paymoney = in.readString();
            paywayname = in.readString();
            paystatus = in.readString();
            overtime = in.readString();
            operatime = in.readString();
            device = in.readString();
            typename = in.readString();
            status = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(earnprofits);
            dest.writeString(isreceive);
            dest.writeString(orderno);
            dest.writeString(actualmoney);
            dest.writeString(headimage);
            dest.writeString(usernick);
            dest.writeString(type);
            dest.writeString(userid);
            dest.writeString(effecttime);
            dest.writeString(transactionid);
            dest.writeString(evaluation);
            dest.writeString(masterid);
            dest.writeString(freeze);
            dest.writeString(typeid);
            dest.writeString(receivetime);
            dest.writeString(servicetime);
            dest.writeString(expiretime);
            dest.writeString(createtime);
            dest.writeString(orderid);
            dest.writeString(isureorder);
            dest.writeString(payway);
            dest.writeString(paytime);
            dest.writeString(couponid);
            dest.writeString(mastername);
            dest.writeString(paymoney);
            dest.writeString(paywayname);
            dest.writeString(paystatus);
            dest.writeString(overtime);
            dest.writeString(operatime);
            dest.writeString(device);
            dest.writeString(typename);
            dest.writeString(status);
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

        /**
         * Older label mapping that takes the code as a parameter instead of reading the type
         * field. It differs from the no-argument version in the label for "0" and in case "3",
         * where only paystatus "0" gives "已失效" and any other value, including null, gives "已完成".
         */
        @Deprecated
        public String getOrderStatus(String type) {
            String name;
            switch (type) {
                case "0":
                    name = "待付款";
                    break;
                case "1":
                    name = "进行中";
                    break;
                case "2":
                    name = "待评价";
                    break;
                case "3":
                    name = "0".equals(paystatus) ? "已失效" : "已完成";
                    break;
                default:
                    name = "";
                    break;
            }
            return name;
        }

        /**
         * Maps type to a label, and for "3" refines the label by the refund state in isreceive and
         * by payment. For example, type "3", paystatus "1", isreceive "0" and an overtime one hour
         * before now give "超时退款中". The same order with isreceive "3" gives "超时已退款", and isreceive
         * "1" with paystatus "0" gives "已失效". Any type outside "0" to "3" gives an empty string.
         */
        public String getOrderStatus() {
            String name;
            switch (type) {
                case "0":
                    name = "待接单";
                    break;
                case "1":
                    name = "进行中";
                    break;
                case "2":
                    name = "待评价";
                    break;
                case "3":
                    try {
                        //已支付但超时未接单，或已处于超时退款中
                        if (isPaid() && waitingReceiveOrder()
                                && parseTime(TIME_FORMAT, overtime) < new Date().getTime()
                                || "2".equals(isreceive)) {
                            name = "超时退款中";
                            break;
                        } else if ("3".equals(isreceive)) {
                            name = "超时已退款";
                            break;
                        } else if ("4".equals(isreceive)) {
                            name = "客服退款";
                            break;
                        } else if ("5".equals(isreceive)) {
                            name = "订单作废";
                            break;
                        } else if ("6".equals(isreceive)) {
                            name = "退款异常";
                            break;
                        }
                        // Reached when isreceive is none of "2" to "6" and the timeout test did
                        // not hold.
                        name = isPaid() ? "已完成" : "已失效";
                    } catch (Exception e) {
                        e.printStackTrace();
                        name = isPaid() ? "已完成" : "已失效";
                    }
                    break;
                default:
                    name = "";
                    break;
            }
            return name;
        }

        /**
         * True only when paystatus is exactly "1"; null or any other code counts as unpaid.
         */
        public boolean isPaid() {
            return "1".equals(paystatus);
        }

        /**
         * True only when isreceive is exactly "0".
         */
        public boolean waitingReceiveOrder() {
            return "0".equals(isreceive);
        }
    }
}
