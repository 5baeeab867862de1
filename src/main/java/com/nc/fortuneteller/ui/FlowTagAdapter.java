/*
 * Builds one rounded tag view with white text for each string in a flow layout, giving the tags
 * colours in turn from a fixed palette.
 */
package com.nc.fortuneteller.ui;

import android.view.Gravity;
import android.view.View;

import com.common.utils.DisplayUtils;
import com.common.widget.CustomTextView;
import com.nc.fortuneteller.widgets.flowlayout.FlowLayout;
import com.nc.fortuneteller.widgets.flowlayout.TagAdapter;

class FlowTagAdapter extends TagAdapter<String> {

    final FortunetellerDetailsFragment fragment;
    /**
     * Three packed colour ints chosen by position modulo 3: positions 0, 3 and 6 share the first,
     * positions 1 and 4 the second, and so on.
     */
    private int[] colors = {-376239, -2605208, -26822};

    FlowTagAdapter(FortunetellerDetailsFragment fragment, String[] data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, String item) {
        final CustomTextView view = new CustomTextView(parent.getContext());
        // Padding is 9dp horizontally and 2dp vertically, converted to pixels for the current
        // screen density.
        final int hp = DisplayUtils.dp2px(parent.getContext(), 9);
        final int vp = DisplayUtils.dp2px(parent.getContext(), 2);
        view.setPadding(hp, vp, hp, vp);
        view.setText(item);
        view.setTextSize(12);
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        view.setSolidColor(colors[position % colors.length]);
        final int radius = DisplayUtils.dp2px(parent.getContext(), 11);
        view.setCornerRadii(radius, radius, radius, radius);
        return view;
    }
}
