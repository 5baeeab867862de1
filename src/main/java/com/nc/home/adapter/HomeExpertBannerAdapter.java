/*
 * Supplies banner pages for the BannerAdapter base: each page is one ImageView, reused when
 * convertView is passed, padded 13 dp at start and end, stretched to fill, given a click listener
 * for its position and loaded with the item's rounded image.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.DisplayUtils;
import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;

import java.util.List;

public class HomeExpertBannerAdapter extends BannerAdapter {
    public HomeExpertBannerAdapter(Context context, List<BannerBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        // The cast expects any recycled view to be one of these ImageViews; padding and the
        // listener are set again on every call because a reused view still carries the previous
        // position's listener.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(parent.getContext());
        }
        int padding = DisplayUtils.dpToPx(parent.getContext(), 13.0F);
        view.setPaddingRelative(padding, 0, padding, 0);
        view.setOnClickListener(new HomeExpertBannerClickListener(this, parent, position));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadRoundedDpBorder(parent.getContext(), view, ((BannerBean.DataBean) getItem(position)).image, 5);
        return view;
    }
}
