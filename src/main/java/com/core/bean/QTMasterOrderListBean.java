/*
 * Carries the base response fields plus a list of master-side order records, and turns each
 * record's raw status codes into a display label. getMasterOrderStatus switches on status, and for
 * codes "2" and "3" it defers to getUserInfoCompleteStatus, which is keyed on infostatus, or to
 * getEvaluationStatus, which is keyed on evaluation. Parceling writes the base fields and then the
 * typed list. Each DataBean writes fifteen strings in a fixed order, and its Parcel constructor
 * reads them back in that order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTMasterOrderListBean extends BaseBean implements Parcelable {


    public List<DataBean> data;


    protected QTMasterOrderListBean(Parcel in) {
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

    public static final Creator<QTMasterOrderListBean> CREATOR = new Creator<QTMasterOrderListBean>() {
        @Override
        public QTMasterOrderListBean createFromParcel(Parcel in) {
            return new QTMasterOrderListBean(in);
        }

        @Override
        public QTMasterOrderListBean[] newArray(int size) {
            return new QTMasterOrderListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;//大师求测信息ID
        public String masterid;// 大师ID
        public String userid;//客户ID
        public String headimage;//头像
        public String orderid;//客户订单ID
        public String orderno;//订单号
        public String question;//问题
        public String createtime;//创建时间
        public String acutalmoney;//实付金额
        public String status;//订单状态
        //评价状态:“0”已追评，“1",待追评 (状态为1时 可以进行追评操作）
        public String evaluation;
        public String efficacytime;//求测时间-有效时间
        public String type; //0是咨询求测,1是普通测算，不管是多少都是转成String
        //问题字符串ID(d_question.id)
        public String questionsysid;
        //预留判断完善资料
        //完善资料 0,未完善，
        //1,完善
        public String infostatus;

        // 判断展示状态
        public String getMasterOrderStatus() {

            // Starts empty, so a status outside "0" to "4" returns an empty label. status must not
            // be null, because a switch on a null String throws NullPointerException.
            String str = "";

            switch (status) {
                case "0":
                    //未支付
                    str = "未支付";
                    break;
                case "1":
                    //待接单
                    str = "待接单";
                    break;
                // Code "2" yields no fixed label. The result depends on whether the customer has
                // completed their details, which getUserInfoCompleteStatus reads from infostatus.
                case "2":
                    //待回复

                    str = getUserInfoCompleteStatus();

                    break;
                // Code "3" yields no fixed label either; the result depends on the follow-up
                // evaluation state.
                case "3":
                    //已完成

                    str = getEvaluationStatus();

                    break;
                case "4":
                    //已退款
                    str = "已退款";
                    break;

            }
            return str;
        }

        //完善资料 0,未完善，1,完善
        public boolean isUserInfoComplete() {
           // Calling equals on the constant means a null infostatus counts as incomplete instead
           // of throwing.
           return "1".equals(infostatus);

        }

        /**
         * Only an exact "0" gives the incomplete label. "1", an empty string or any other code
         * falls to the default. Unlike isUserInfoComplete, this switch throws NullPointerException
         * when infostatus is null.
         */
        private String getUserInfoCompleteStatus() {
            String str = "";
            //完善资料 0,未完善，1,完善

            switch (infostatus) {
                case "0":
                    //待完善信息
                    str = "待完善信息";
                    break;
                default:
                    //待回复
                    str = "待回复";
                    break;
            }
            return str;
        }

        //待评价----显示   已完成评价 已完成
        private String getEvaluationStatus() {
            String str = "";
            // Example: evaluation "1" gives "待评价", "0" gives "已回复", and any other code, such as
            // "2", gives "已完成". A null evaluation throws NullPointerException.
            switch (evaluation) {
                case "0":
                    //追评过
                    str = "已回复";
                    break;
                case "1":
                    //待评价
                    str = "待评价";
                    break;
                default:
                    str = "已完成";
                    break;
            }
            return str;
        }

        /**
         * The last three values read are infostatus, questionsysid and then type, which is the
         * reverse of their declaration order. This matches writeToParcel, and both methods must
         * change together.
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
            type = in.readString();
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
            dest.writeString(type);
        }
    }

}
