/*
 * Holds the items behind a TagFlowLayout and creates one view per item. A single
 * OnDataChangedListener, installed by the layout, is how notifyDataChanged reaches it.
 */
package com.nc.fortuneteller.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. The list given to the constructor is kept
 * (not copied), so a caller that changes it calls {@link #notifyDataChanged()} afterwards.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        // The array form copies into a new ArrayList, and a null array yields an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(data));
    }

    public int getCount() {
        // A null list from the list constructor counts as empty, so no item is ever requested.
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    /**
     * Rebuilds the tags of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        // Before the adapter is set on a layout there is no listener, and this does nothing.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public abstract View createTagView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}
