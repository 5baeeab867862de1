/*
 * Holds a list of orders from a response and turns each order's raw codes into a display label.
 * OrderList parcels its BaseBean fields, then the list through DataBean.CREATOR, and each DataBean
 * parcels its strings in one fixed order shared by its constructor and writeToParcel.
 * getOrderStatus() reads type first; for type "3" it combines isPaid, waitingReceiveOrder,
 * isreceive and the overtime deadline. parseTime reads that deadline with TIME_FORMAT in the GMT+8
 * zone so it can be compared with the current clock.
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

public class OrderList extends BaseBean implements Parcelable {

    /**
     * A null list is written as a null marker by writeTypedList and read back as null by
     * createTypedArrayList.
     */
    public List<DataBean> data;

    protected OrderList(Parcel in) {
        super(in);
        // The CREATOR is passed directly, so no class name is stored per element, and every
        // element must be this DataBean.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel in) {
            return new OrderList(in);
        }

        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable {

        public String earnprofits;
        public String actualmoney;
        public String effecttime;
        public String masterid;
        public String evaluation;
        public String masteravatar;
        public String isreceive;
        public String receivetime;
        public String servicetime;
        public String paytime;
        public String paymoney;
        public String paywayname;
        public String orderid;
        public String freeze;
        public String paystatus;
        public String payway;
        public String mastername;
        public String transactionid;
        public String overtime;
        public String userid;
        public String expiretime;
        public String typeid;
        public String isureorder;
        public String createtime;
        public String device;
        public String operatime;
        public String couponid;
        public String orderno;
        public String status;
        public String typename;
        public String usernick;
        /**
         * Declared last but parcelled sixth, right after usernick; both parcel methods must keep
         * it at that position.
         */
        public String type;

        /**
         * Get status of order
         *
         * @param status order status
         * @return {@link String} represent order state in local language
         * @deprecated
         */
        @Deprecated
        public String getOrderStatus(String status) {
            switch (status) {
                case "1":
                    return "进行中";

                case "2":
                    return "待评价";

                case "3":
                    return "0".equals(this.paystatus) ? "已失效" : "已完成";

                case "0":
                    return "待付款";

                default:
                    return "";
            }
        }


        /**
         * Switches on the type field rather than on status, so a null type throws
         * NullPointerException. Codes outside "0" to "3" fall to default and return an empty
         * string. Every case overwrites or returns before the initial value is used.
         */
        public String getOrderStatus() {
            String statusdesc = "已完成";

            switch (type) {
                case "0":
                    statusdesc = "待付款";
                    break;

                case "1":
                    // For type "1", isreceive "0" yields "待接单"; any other value, including null,
                    // yields "进行中".
                    final boolean waitingReceiveOrder = this.waitingReceiveOrder();
                    statusdesc = waitingReceiveOrder ? "待接单" : "进行中";
                    break;

                case "2":
                    statusdesc = "待评价";
                    break;

                case "3":
                    // Because && binds tighter than ||, isreceive "2" alone yields "超时退款中"
                    // whatever the payment. Otherwise the order must have paystatus "1", isreceive
                    // "0" and an overtime earlier than now. If overtime is still ahead, control
                    // falls through the isreceive codes, none matches "0", and the result is
                    // "已完成". parseTime only runs when isreceive is "0", so an exception caught
                    // below skips no isreceive code that could have matched.
                    try {
                        // 已支付且待接单但已过超时时间，或 isreceive 为 "2"
                        if (isPaid() && waitingReceiveOrder()
                                && parseTime(TIME_FORMAT, overtime) < new Date().getTime()
                                || "2".equals(isreceive)) {
                            return "超时退款中";
                        }

                        if ("3".equals(isreceive)) {
                            return "超时已退款";
                        }
                        if ("4".equals(isreceive)) {
                            return "客服退款";
                        }
                        if ("5".equals(isreceive)) {
                            return "订单作废";
                        }
                        if ("6".equals(isreceive)) {
                            return "退款异常";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reached when no refund code matched or the deadline failed to parse: paid
                    // orders read "已完成" and unpaid ones "已失效".
                    statusdesc = isPaid() ? "已完成" : "已失效";

                    break;

                default:
                    statusdesc = "";
                    break;
            }

            return statusdesc;
        }

        /**
         * 订单是否为已支付状态：paystatus 为 "1" 时已支付
         */
        public boolean isPaid() {
            // A null paystatus counts as unpaid instead of throwing.
            return "1".equals(this.paystatus);
        }

        /**
         * 是否等待接单：isreceive 为 "0" 时待接单
         */
        public boolean waitingReceiveOrder() {
            return "0".equals(this.isreceive);
        }

        /**
         * Reads in the same order writeToParcel writes, with type sixth. Every value is a string,
         * so null fields come back as null.
         */
        protected DataBean(Parcel in) {
            earnprofits = in.readString();
            isreceive = in.readString();
            orderno = in.readString();
            actualmoney = in.readString();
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
            masteravatar = in.readString();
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
            dest.writeString(earnprofits);
            dest.writeString(isreceive);
            dest.writeString(orderno);
            dest.writeString(actualmoney);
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
            dest.writeString(masteravatar);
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
    }

    /**
     * Pattern used to read overtime: four-digit year, month, day, then 24-hour time to the second.
     */
    final static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * 按给定格式在 "GMT+8" 时区解析时间
     */
    public static long parseTime(String format, String target) throws ParseException {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers. Locale.CHINA fixes the locale used for parsing.
        SimpleDateFormat myFormatData = new SimpleDateFormat(format, Locale.CHINA);
        // Interprets the text as GMT+8 whatever the device's zone, so the returned epoch
        // milliseconds compare directly with new Date().getTime().
        myFormatData.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // parse throws ParseException when the start of the text does not match the format; text
        // left over after a match is ignored.
        return myFormatData.parse(target).getTime();
    }
}
