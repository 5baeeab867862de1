/*
 * Shows scope options as colored, rounded text items and keeps at most one of them selected.
 * setOptions replaces the options and preselects the first one equal to the given string. getView
 * styles each item by its position and attaches a QuestionScopeClickListener. That listener edits
 * selectedPositions directly, redraws the list and reports getSelectedValue to the
 * OnScopeSelectedListener. The selection set is the state this adapter and its click listener
 * share.
 */
package com.nc.homesecondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.utils.DisplayUtils;
import com.common.widget.CustomTextView;
import com.nc.homesecondary.R;

import java.util.HashSet;
import java.util.Set;

public class QuestionScopeAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it; each constructor call recomputes it as 11dp in pixels
     * for its own context.
     */
    private static int cornerRadius;
    /**
     * Items cycle through these four entries by position modulo the array length; strokeColors
     * gives both the text color and the border drawn when an item is selected.
     */
    private static int[] fillColors = new int[]{0xffe6ffff, 0xfffff4be, 0xffdef8ff, 0xffffdde4};
    private static int[] strokeColors = new int[]{0xff28cacc, 0xffffd84f, 0xff4ec8f7, 0xffff8da3};
    OnScopeSelectedListener listener;
    /**
     * Positions of selected options, kept to zero or one entry by setOptions and
     * QuestionScopeClickListener, which reads and writes it directly.
     */
    Set<Integer> selectedPositions;
    private Context context = null;

    private String[] options;

    public QuestionScopeAdapter(Context context, String[] options, String selected) {
        this.context = context;
        this.options = options;
        cornerRadius = DisplayUtils.dp2px(context, 11);
        selectedPositions = new HashSet<>();
        setOptions(options, selected);
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScopeViewHolder holder;
        // A recycled view carries its ScopeViewHolder in its tag, so the text view lookup runs
        // only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_scope, null);
            holder = new ScopeViewHolder();
            holder.textView = convertView.findViewById(R.id.question_scope);
            convertView.setTag(holder);
        } else {
            holder = (ScopeViewHolder) convertView.getTag();
        }
        // Both branches set the same text; only the border differs, drawn in the stroke color when
        // selected and transparent otherwise.
        if (selectedPositions.contains(position)) {
            holder.textView.setText(options[position]);
            styleItem(holder.textView, position, true);
        } else {
            holder.textView.setText(options[position]);
            styleItem(holder.textView, position, false);
        }
        // A new listener is attached on every bind because a recycled view may now show a
        // different position.
        convertView.setOnClickListener(new QuestionScopeClickListener(this, position));
        return convertView;
    }

    /**
     * The old selection is cleared before matching, so a null selected string, or one not among
     * the options, leaves nothing selected. With duplicates only the first index is marked:
     * options {A, B, B} with selected B marks only index 1.
     */
    public void setOptions(String[] options, String selected) {
        if (selectedPositions == null) {
            selectedPositions = new HashSet<>();
        }
        selectedPositions.clear();
        this.options = options;
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(selected)) {
                selectedPositions.add(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnScopeSelectedListener(OnScopeSelectedListener listener) {
        this.listener = listener;
    }

    private void styleItem(CustomTextView textView, int position, boolean selected) {
        // Example: position 5 uses index 5 % 4 = 1 in both arrays, the same colors as position 1.
        textView.setSolidColor(fillColors[position % fillColors.length]);
        textView.setTextColor(strokeColors[position % strokeColors.length]);
        textView.setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        if (selected) {
            textView.setStrokeColor(strokeColors[position % strokeColors.length]);
        } else {
            textView.setStrokeColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns the option at the selected position, or an empty string when none is selected;
     * returning on the loop's first element is enough because the set holds at most one position.
     */
    final String getSelectedValue() {
        if (selectedPositions == null || selectedPositions.size() <= 0) {
            return "";
        } else {
            for (int position : selectedPositions) {
                return (String) getItem(position);
            }
        }
        return "";
    }

    /**
     * Called after each click with the chosen option, or with an empty string when that click
     * deselected it.
     */
    public interface OnScopeSelectedListener {
        void onScopeSelected(String selectedValue);
    }

    class ScopeViewHolder {
        CustomTextView textView;
    }
}
