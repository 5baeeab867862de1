/*
 * Parcelable creator that rebuilds MoreChildNestedScrollView.SavedState through its Parcel
 * constructor and makes typed arrays of the requested size.
 */
package tzy.scrollview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<MoreChildNestedScrollView.SavedState> {
    @Override
    public MoreChildNestedScrollView.SavedState createFromParcel(Parcel in) {
        return new MoreChildNestedScrollView.SavedState(in);
    }

    @Override
    public MoreChildNestedScrollView.SavedState[] newArray(int size) {
        return new MoreChildNestedScrollView.SavedState[size];
    }
}
