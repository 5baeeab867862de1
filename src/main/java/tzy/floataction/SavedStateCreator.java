/*
 * Recreates TopScrollView.TopScrollBehavior.SavedState from a Parcel, passing the class loader
 * through when one is supplied.
 */
package tzy.floataction;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.ClassLoaderCreator<TopScrollView.TopScrollBehavior.SavedState> {
    @Override
    public TopScrollView.TopScrollBehavior.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new TopScrollView.TopScrollBehavior.SavedState(source, loader);
    }

    @Override
    public TopScrollView.TopScrollBehavior.SavedState createFromParcel(Parcel source) {
        // When no loader is supplied, null is handed to the SavedState constructor.
        return new TopScrollView.TopScrollBehavior.SavedState(source, null);
    }

    @Override
    public TopScrollView.TopScrollBehavior.SavedState[] newArray(int size) {
        return new TopScrollView.TopScrollBehavior.SavedState[size];
    }
}
