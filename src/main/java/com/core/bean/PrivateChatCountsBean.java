/*
 * Carries a single int count in data, parcelled after BaseBean's fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * private chat count bean
 */
public class PrivateChatCountsBean extends BaseBean implements Parcelable {

	public int data;

	protected PrivateChatCountsBean(Parcel in) {
		super(in);
		// Must come after super(in), the same order writeToParcel uses; being a primitive, data is
		// always written and never null.
		data = in.readInt();
	}

	public static final Creator<PrivateChatCountsBean> CREATOR = new Creator<PrivateChatCountsBean>() {
		@Override
		public PrivateChatCountsBean createFromParcel(Parcel in) {
			return new PrivateChatCountsBean(in);
		}

		@Override
		public PrivateChatCountsBean[] newArray(int size) {
			return new PrivateChatCountsBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(data);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
