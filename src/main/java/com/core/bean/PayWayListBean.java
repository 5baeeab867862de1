/*
 * Lists payment methods from a response and lets them be ordered. The outer bean parcels its
 * BaseBean part, then the list through DataBean.CREATOR. Each DataBean parcels its string fields
 * in one fixed order. It implements Comparable on its sort field read as an integer, so sorting a
 * list puts lower sort values first.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class PayWayListBean extends BaseBean implements Parcelable {

	/**
	 * Rebuilt element by element with DataBean.CREATOR; a null list comes back as null.
	 */
	public List<DataBean> data;

	protected PayWayListBean(Parcel in) {
		super(in);
		data = in.createTypedArrayList(DataBean.CREATOR);
	}

	public static final Creator<PayWayListBean> CREATOR = new Creator<PayWayListBean>() {
		@Override
		public PayWayListBean createFromParcel(Parcel in) {
			return new PayWayListBean(in);
		}

		@Override
		public PayWayListBean[] newArray(int size) {
			return new PayWayListBean[size];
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

	public static class DataBean implements Parcelable, Comparable<DataBean> {

		public String id;
		public String payway;
		public String sort;
		public String wap;
		public String checkshow;
		public String channel;
		public String device;
		public String version;
		public String status;
		public String remark;
		public String createtime;
		public String updatetime;
		public String image;

		/**
		 * Both sides stop at image and must stay matched.
		 */
		protected DataBean(Parcel in) {
			id = in.readString();
			payway = in.readString();
			sort = in.readString();
			wap = in.readString();
			checkshow = in.readString();
			channel = in.readString();
			device = in.readString();
			version = in.readString();
			status = in.readString();
			remark = in.readString();
			createtime = in.readString();
			updatetime = in.readString();
			image = in.readString();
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
			dest.writeString(payway);
			dest.writeString(sort);
			dest.writeString(wap);
			dest.writeString(checkshow);
			dest.writeString(channel);
			dest.writeString(device);
			dest.writeString(version);
			dest.writeString(status);
			dest.writeString(remark);
			dest.writeString(createtime);
			dest.writeString(updatetime);
			dest.writeString(image);
		}

		/*
		 * < 0 : o is greater
		 * = 0 : equals
		 * > 0 : this be greater
		 */
		@Override
		public int compareTo(@NonNull DataBean o) {
			// sort 按整数升序；无法解析时视为相等

			try {
				// Example: sort "3" against "10" gives 3 - 10 = -7, so "3" comes first, where
				// plain string comparison would put "10" first. A null sort also ends in the
				// catch, because Integer.parseInt throws NumberFormatException for null.
				final int tag = Integer.parseInt(this.sort);
				final int ohs = Integer.parseInt(o.sort);

				return tag - ohs;

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			return 0;
		}
	}
}
