/*
 * Carries the base response fields plus a list of the user's orders, and maps each order's status
 * codes to a display label. getOrderStatus switches on status, checks isUserInfoCompleted for the
 * in-progress codes "2" and "3", and passes code "4" to getEvaluationStatus. Each DataBean writes
 * fourteen strings, and the outer bean writes the base fields before the typed list; its
 * constructor reads them back in the same order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTOrderListBean extends BaseBean implements Parcelable {


    public List<DataBean> data;


    protected QTOrderListBean(Parcel in) {
        super(in);
        // Each entry is rebuilt through DataBean.CREATOR, and the count stored by writeTypedList
        // decides how many entries are read.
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

    public static final Creator<QTOrderListBean> CREATOR = new Creator<QTOrderListBean>() {
        @Override
        public QTOrderListBean createFromParcel(Parcel in) {
            return new QTOrderListBean(in);
        }

        @Override
        public QTOrderListBean[] newArray(int size) {
            return new QTOrderListBean[size];
        }
    };

    public static class DataBean implements Parcelable {


        public String orderid;//订单号
        public String orderno;//订单号
        public String typeid;//类型 2是仙策订单 3是合盘, 4是运势,5是炼字,6是减灾,7是日课，8是测算
        public String coverurl;//封面url
        public String content;//合盘内容
        public String userid;//用户Id
        public String actualmoney;//实际付款金额
        public String createtime;//创建时间
        public String expiretime;//到期时间
        public String efficacytime;//有效
        public String status; //订单状态
        public String evaluation;    //评价状态:“0”,待评价
        public String type; //0是咨询求测,1是普通测算，不管是多少都是转成String
        public String infostatus;   //预留判断完善资料

        //完善资料 0,未完善，1,完善
        public String getOrderStatus() {
            // Status "1" and any code not listed have no case, so they return an empty label. A
            // null status throws NullPointerException from the String switch.
            String str = "";
            switch (status) {
                case "0":
                    //未支付
                    str = "待支付";
                    break;
                // Example: status "2" with infostatus "1" gives "匹配中"; with infostatus "0" or null
                // it gives "待完善信息".
                case "2":
                    //匹配中
                    str = isUserInfoCompleted() ? "匹配中" : "待完善信息";
                    break;
                // Uses the same completeness check as code "2", but a completed record gets the
                // label "待回复" instead.
                case "3":
                    //回复中
                    str = isUserInfoCompleted() ? "待回复" : "待完善信息";
                    break;
                case "4":
                    //判断 是否 评价
                    str = getEvaluationStatus();
                    break;
            }
            return str;
        }


        //待评价----显示   已完成评价 已完成
        private String getEvaluationStatus() {
            // Every branch overwrites this initial value. Only evaluation "0" gives a different
            // label, so "1", an empty string or any other code reads as "已完成". A null evaluation
            // throws NullPointerException.
            String str = "已完成";
            switch (evaluation) {
                case "0": //待评价
                    str = "待评价";
                    break;
                default:
                    str = "已完成";
                    break;
            }
            return str;
        }


        /**
         * Fourteen fields, read in the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            orderid = in.readString();
            orderno = in.readString();
            typeid = in.readString();
            coverurl = in.readString();
            content = in.readString();
            userid = in.readString();
            actualmoney = in.readString();
            createtime = in.readString();
            expiretime = in.readString();
            efficacytime = in.readString();
            status = in.readString();
            evaluation = in.readString();
            type = in.readString();
            infostatus = in.readString();
        }

        /**
         * Tolerates null: any infostatus other than exactly "1", including null, counts as
         * incomplete.
         */
        public boolean isUserInfoCompleted() {
            return "1".equals(infostatus);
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
            dest.writeString(orderid);
            dest.writeString(orderno);
            dest.writeString(typeid);
            dest.writeString(coverurl);
            dest.writeString(content);
            dest.writeString(userid);
            dest.writeString(actualmoney);
            dest.writeString(createtime);
            dest.writeString(expiretime);
            dest.writeString(efficacytime);
            dest.writeString(status);
            dest.writeString(evaluation);
            dest.writeString(type);
            dest.writeString(infostatus);
        }
    }


}
