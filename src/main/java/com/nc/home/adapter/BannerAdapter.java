/*
 * Banner pager adapter on IndicateViewPager. createItemView routes to getView, which makes an
 * ImageView or reuses a recycled one for each page. The two indicator methods supply the dots'
 * drawables and their pixel sizes.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.nc.home.R;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

/**
 * 广告轮播：每页一张图，点击交给 setOnBannerClickListener 设置的监听
 */
public class BannerAdapter extends IndicateViewPager.SimpleIndicatePagerAdapter<BannerBean.DataBean> {

    public BannerAdapter(Context context, List<BannerBean.DataBean> items) {
        super(context, items);
    }

    public void setBanners(List<BannerBean.DataBean> banners) {
        setItems(banners);
    }

    public void setOnBannerClickListener(OnPageIndicateListener listener) {
        setIndicateListener(listener);
    }

    @Override
    public Drawable getSelectedIndicator(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate_selected);
        // Bounds are converted from dp to pixels by screen density. The selected indicator is 20×6
        // dp, for example 60×18 px at density 3, and the unselected one is 7×6 dp, or 21×18 px.
        drawable.setBounds(0, 0, (int) (20 * context.getResources().getDisplayMetrics().density),
                (int) (6 * context.getResources().getDisplayMetrics().density));
        return drawable;
    }

    @Override
    public Drawable getUnselectedIndicator(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate);
        drawable.setBounds(0, 0, (int) (7 * context.getResources().getDisplayMetrics().density),
                (int) (6 * context.getResources().getDisplayMetrics().density));
        return drawable;
    }

    @Override
    public final View createItemView(ViewGroup container, View recycled, int position) {
        return getView(container, recycled, position);
    }

    /**
     * One banner page; a recycled view is reused with a new click listener for this position.
     */
    public View getView(ViewGroup parent, View convertView, int position) {
        // A recycled view must be an ImageView made here, or the cast fails.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
        }
        // The listener is replaced on every bind so that a reused view reports its current
        // position. FIT_XY stretches the image to fill the page.
        imageView.setOnClickListener(new BannerClickListener(this, parent, position));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadDefault(parent.getContext(), imageView, getItem(position).image);
        return imageView;
    }
}
