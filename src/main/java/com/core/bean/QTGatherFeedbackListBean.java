/*
 * Carries a page of feedback entries in three nested levels. The outer bean parcels its BaseBean
 * part, then one DataBean holding a count string and a list of ListBean entries. Each level writes
 * and reads its own fields in one fixed order, and nested objects are rebuilt through their
 * CREATOR fields. The three writeToParcel methods must therefore stay matched pair by pair with
 * their constructors.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QTGatherFeedbackListBean extends BaseBean implements Parcelable {

	public DataBean data;

	protected QTGatherFeedbackListBean(Parcel in) {
		super(in);
		// Resolves the class name stored by writeParcelable using DataBean's class loader; a null
		// data comes back as null.
		data = in.readParcelable(DataBean.class.getClassLoader());
	}

	public static final Creator<QTGatherFeedbackListBean> CREATOR = new Creator<QTGatherFeedbackListBean>() {
		@Override
		public QTGatherFeedbackListBean createFromParcel(Parcel in) {
			return new QTGatherFeedbackListBean(in);
		}

		@Override
		public QTGatherFeedbackListBean[] newArray(int size) {
			return new QTGatherFeedbackListBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static class DataBean implements Parcelable {

		/**
		 * Kept as text and parcelled separately from list; nothing here checks it against the
		 * list's size.
		 */
		public String count;
		public List<ListBean> list;

		protected DataBean(Parcel in) {
			count = in.readString();
			// ListBean.CREATOR is passed directly, so elements carry no class name and must all be
			// ListBean; read after count, as written.
			list = in.createTypedArrayList(ListBean.CREATOR);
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
			dest.writeString(count);
			dest.writeTypedList(list);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static class ListBean implements Parcelable {

			public String NICKNAME;
			public String TYPEID;
			public String USERID;
			public String MASTERORDERID;
			public String ID;
			public String CONTENT;
			public String CREATETIME;
			public String HEADIMAGE;
			public String RN;
			public String QUESTION;
			public String MASTERID;

			/**
			 * Reads the upper-case fields in declaration order, the same order writeToParcel below
			 * uses.
			 */
			protected ListBean(Parcel in) {
				NICKNAME = in.readString();
				TYPEID = in.readString();
				USERID = in.readString();
				MASTERORDERID = in.readString();
				ID = in.readString();
				CONTENT = in.readString();
				CREATETIME = in.readString();
				HEADIMAGE = in.readString();
				RN = in.readString();
				QUESTION = in.readString();
				MASTERID = in.readString();
			}

			public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
				@Override
				public ListBean createFromParcel(Parcel in) {
					return new ListBean(in);
				}

				@Override
				public ListBean[] newArray(int size) {
					return new ListBean[size];
				}
			};

			/**
			 * Any field added to ListBean must be written here and read in the constructor at the
			 * same position.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(NICKNAME);
				dest.writeString(TYPEID);
				dest.writeString(USERID);
				dest.writeString(MASTERORDERID);
				dest.writeString(ID);
				dest.writeString(CONTENT);
				dest.writeString(CREATETIME);
				dest.writeString(HEADIMAGE);
				dest.writeString(RN);
				dest.writeString(QUESTION);
				dest.writeString(MASTERID);
			}

			@Override
			public int describeContents() {
				return 0;
			}
		}
	}
}
