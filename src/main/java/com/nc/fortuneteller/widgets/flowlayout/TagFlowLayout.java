/*
 * Turns a TagAdapter into child views. setAdapter registers this layout's listener with the
 * adapter and rebuilds, and each later notifyDataChanged on the adapter rebuilds again through
 * DataChanged. Every rebuild removes all children and creates fresh tag views, each with a
 * TagClick that holds its position.
 */
package com.nc.fortuneteller.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} whose children are the tag views of a {@link TagAdapter}; a tap on a tag is
 * reported with its position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final TagAdapter.OnDataChangedListener dataChangedListener = new DataChanged();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        // Unhooking the old adapter stops its notifyDataChanged calls from rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(dataChangedListener);
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Views are never reused: a change to one item recreates all tags, and a null adapter
        // leaves the layout empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.createTagView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new TagClick(i));
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private class DataChanged implements TagAdapter.OnDataChangedListener {
        @Override
        public void onChanged() {
            changeAdapter();
        }
    }

    private class TagClick implements View.OnClickListener {
        final int position;

        TagClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after the tags were built still
            // receives clicks.
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        }
    }
}
