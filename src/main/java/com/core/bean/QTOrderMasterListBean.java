/*
 * Carries the base response fields plus a list of master consultation records, and labels each
 * record by its status code. getOrderDetailStatus reads only status; it does not depend on
 * infostatus or evaluation. Parceling writes the base fields and then the typed list, and each
 * DataBean writes fifteen strings in one fixed sequence.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTOrderMasterListBean extends BaseBean implements Parcelable {


    public List<DataBean> data;


    protected QTOrderMasterListBean(Parcel in) {
        super(in);
        // DataBean.CREATOR rebuilds each entry, and a list written as null is restored as null.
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
     * The framework finds this field by name when it restores the bean from a parcel.
     */
    public static final Creator<QTOrderMasterListBean> CREATOR = new Creator<QTOrderMasterListBean>() {
        @Override
        public QTOrderMasterListBean createFromParcel(Parcel in) {
            return new QTOrderMasterListBean(in);
        }

        @Override
        public QTOrderMasterListBean[] newArray(int size) {
            return new QTOrderMasterListBean[size];
        }
    };

    public static class DataBean implements Parcelable {


        public String id;//大师求测记录ID
        public String masterid;//大师ID
        public String userid;//客户ID
        public String headimage;//头像
        public String orderid;//客户订单ID
        public String orderno;//订单号
        public String question;//问题
        public String createtime;//创建时间
        public String acutalmoney;//实付金额
        public String status;//求测状态
        public String evaluation;//评价状态
        public String efficacytime;//求测时间-有效时间
        public String nickname;//用户昵称
        //问题字符串ID(d_question.id)
        public String questionsysid;
        //预留判断完善资料
        //完善资料 0,未完善，
        //1,完善
        public String infostatus;


        public String getOrderDetailStatus() {

            // A status outside "0" to "4" leaves the label empty. status must not be null, because
            // switching on a null String throws NullPointerException.
            String str = "";

            // Example: status "2" gives "待回复" whatever infostatus holds, because completeness is
            // not checked here.
            switch (status) {
                case "0":
                    //未支付
                    str = "未支付";
                    break;
                case "1":
                    //待接单
                    str = "待接单";
                    break;
                case "2":
                    //待回复
                    str = "待回复";
                    break;
                case "3":
                    //已完成
                    str = "已完成";
                    break;
                case "4":
                    //已退款
                    str = "已退款";
                    break;

            }
            return str;
        }

        /**
         * Fifteen strings in writeToParcel order. infostatus is read before questionsysid, the
         * reverse of their declaration order.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            masterid = in.readString();
            userid = in.readString();
            headimage = in.readString();
            orderid = in.readString();
            orderno = in.readString();
            question = in.readString();
            createtime = in.readString();
            acutalmoney = in.readString();
            status = in.readString();
            evaluation = in.readString();
            efficacytime = in.readString();
            infostatus = in.readString();
            questionsysid = in.readString();
            // nickname is read last because writeToParcel writes it last, even though it is
            // declared before questionsysid and infostatus.
            nickname = in.readString();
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
            // Field order must stay identical to the Parcel constructor. Each value is an
            // unlabeled string, so a mismatch moves values between fields without any error.
            dest.writeString(id);
            dest.writeString(masterid);
            dest.writeString(userid);
            dest.writeString(headimage);
            dest.writeString(orderid);
            dest.writeString(orderno);
            dest.writeString(question);
            dest.writeString(createtime);
            dest.writeString(acutalmoney);
            dest.writeString(status);
            dest.writeString(evaluation);
            dest.writeString(efficacytime);
            dest.writeString(infostatus);
            dest.writeString(questionsysid);
            dest.writeString(nickname);
        }
    }

}
