/*
 * Supplies an indicator pager with banner image pages and its two indicator drawables. Each page
 * is a plain ImageView, reused when the pager passes one back, stretched to fill and loaded from
 * the banner's image URL. Clicks go through a listener that reports the page position.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.R;
import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

public class CommonBannerAdapter extends IndicateViewPager.SimpleIndicatePagerAdapter<BannerBean.DataBean> {

    public CommonBannerAdapter(Context context, List<BannerBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public Drawable getSelectedIndicator(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate_selected);
        // Bounds are pixels scaled by display density, so the selected dot is 20 by 6 dp; at
        // density 3 that is 60 by 18 px.
        drawable.setBounds(0,0,(int)(20*context.getResources().getDisplayMetrics().density),(int)(6*context.getResources().getDisplayMetrics().density));
        return drawable;
    }

    @Override
    public Drawable getUnselectedIndicator(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate);
        // Unselected dots are 7 by 6 dp, so only the width marks the selected page.
        drawable.setBounds(0,0,(int)(7*context.getResources().getDisplayMetrics().density),(int)(6*context.getResources().getDisplayMetrics().density));
        return drawable;
    }

    @Override
    public View createItemView(ViewGroup parent, View convertView, int position) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
        }
        // A fresh listener is set on every bind because a reused view would still carry the
        // previous position.
        imageView.setOnClickListener(new BannerClickListener(this,parent,position));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadDefault(parent.getContext(), imageView, getItem(position).image);
        return imageView;
    }
}
