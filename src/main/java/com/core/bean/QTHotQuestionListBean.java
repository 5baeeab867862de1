/*
 * Carries a list of hot questions. The outer bean parcels its BaseBean part, then the list through
 * DataBean.CREATOR. Each DataBean writes and reads its ten string fields in declaration order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTHotQuestionListBean extends BaseBean implements Parcelable {

	public List<DataBean> data;

	protected QTHotQuestionListBean(Parcel in) {
		super(in);
		// Rebuilds each element with DataBean.CREATOR and returns null if a null list was written.
		data = in.createTypedArrayList(DataBean.CREATOR);
	}

	public static final Creator<QTHotQuestionListBean> CREATOR = new Creator<QTHotQuestionListBean>() {
		@Override
		public QTHotQuestionListBean createFromParcel(Parcel in) {
			return new QTHotQuestionListBean(in);
		}

		@Override
		public QTHotQuestionListBean[] newArray(int size) {
			return new QTHotQuestionListBean[size];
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

		public String id;
		public String title;
		public String content;
		public String coverurl;
		public String image;
		public String typeid;
		public String customnum;
		public String realnum;
		public String sort;
		public String createtime;

		/**
		 * Must mirror writeToParcel field for field. Number-like fields such as sort, customnum
		 * and realnum stay strings and are never parsed here.
		 */
		protected DataBean(Parcel in) {
			id = in.readString();
			title = in.readString();
			content = in.readString();
			coverurl = in.readString();
			image = in.readString();
			typeid = in.readString();
			customnum = in.readString();
			realnum = in.readString();
			sort = in.readString();
			createtime = in.readString();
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
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(title);
			dest.writeString(content);
			dest.writeString(coverurl);
			dest.writeString(image);
			dest.writeString(typeid);
			dest.writeString(customnum);
			dest.writeString(realnum);
			dest.writeString(sort);
			dest.writeString(createtime);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
