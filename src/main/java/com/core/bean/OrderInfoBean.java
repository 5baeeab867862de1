/*
 * Carries one order record across Android parcels. OrderInfoBean lets BaseBean handle the
 * inherited response fields and then nests its single DataBean. DataBean flattens the order into a
 * fixed sequence of strings and ints. Reading goes through each class's CREATOR into the protected
 * Parcel constructors, so every writeToParcel and its matching constructor must process the same
 * fields in the same order; a mismatch shifts every later value. DataBean also derives isPaid from
 * its payment status.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response wrapper holding one order; the fields handled by BaseBean travel through a parcel,
 * followed by data.
 */
public class OrderInfoBean extends BaseBean implements Parcelable {

	/**
	 * May be null; writeParcelable then writes a null marker, and readParcelable gives null back
	 * when the parcel is read.
	 */
	public DataBean data;

	/**
	 * Reads what BaseBean wrote, then data.
	 */
	protected OrderInfoBean(Parcel in) {
		super(in);
		// readParcelable resolves the class name that writeParcelable stored, so DataBean's class
		// loader is passed to find DataBean.CREATOR. This call must come after super(in) because
		// BaseBean's values sit first in the stream.
		data = in.readParcelable(DataBean.class.getClassLoader());
	}

	/**
	 * The Android framework looks up this public static CREATOR field by name when it rebuilds an
	 * OrderInfoBean from a parcel.
	 */
	public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
		@Override
		public OrderInfoBean createFromParcel(Parcel in) {
			return new OrderInfoBean(in);
		}

		@Override
		public OrderInfoBean[] newArray(int size) {
			return new OrderInfoBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the BaseBean part, then data, which keeps the stream in step with the
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	@Override
	public int describeContents() {
		// 0 because neither this bean nor DataBean writes file descriptors into the parcel.
		return 0;
	}

	public static class DataBean implements Parcelable {

		public static final int COMMENT_END_AFTER = 48;

		public String earnprofits;
		/**
		 * isreceive, evaluation and isureorder are ints here and go through writeInt/readInt.
		 * OrderList.DataBean keeps the same names as strings, so a parcel written by one DataBean
		 * cannot be read as the other.
		 */
		public int isreceive;
		public String orderno;
		public String actualmoney;
		public String usernick;
		public String userid;
		public String effecttime;
		public String transactionid;
		public String operator;
		public int evaluation;
		public String masterid;
		public String freeze;
		public String typeid;
		public String receivetime;
		public String servicetime;
		public String masteravatar;
		public String expiretime;
		public String createtime;
		public String orderid;
		public int isureorder;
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
		 * 是否已支付：paystatus 为 "1" 时为已支付
		 */
		public boolean isPaid() {
			// Comparing from the literal side means a null paystatus returns false instead of
			// throwing.
			return "1".equals(paystatus);
		}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them, using readInt at the
		 * three int positions. Reading a string where an int was written would misalign every
		 * field after it.
		 */
		protected DataBean(Parcel in) {
			earnprofits = in.readString();
			isreceive = in.readInt();
			orderno = in.readString();
			actualmoney = in.readString();
			usernick = in.readString();
			userid = in.readString();
			effecttime = in.readString();
			transactionid = in.readString();
			operator = in.readString();
			evaluation = in.readInt();
			masterid = in.readString();
			freeze = in.readString();
			typeid = in.readString();
			receivetime = in.readString();
			servicetime = in.readString();
			masteravatar = in.readString();
			expiretime = in.readString();
			createtime = in.readString();
			orderid = in.readString();
			isureorder = in.readInt();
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
			dest.writeInt(isreceive);
			dest.writeString(orderno);
			dest.writeString(actualmoney);
			dest.writeString(usernick);
			dest.writeString(userid);
			dest.writeString(effecttime);
			dest.writeString(transactionid);
			dest.writeString(operator);
			dest.writeInt(evaluation);
			dest.writeString(masterid);
			dest.writeString(freeze);
			dest.writeString(typeid);
			dest.writeString(receivetime);
			dest.writeString(servicetime);
			dest.writeString(masteravatar);
			dest.writeString(expiretime);
			dest.writeString(createtime);
			dest.writeString(orderid);
			dest.writeInt(isureorder);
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

		/**
		 * Used by readParcelable in the outer constructor once the nested class name has been
		 * resolved.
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
