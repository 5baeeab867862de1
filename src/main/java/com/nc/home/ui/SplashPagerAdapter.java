/*
 * Pager adapter for the splash pages: each item is a drawable resource id shown in a white,
 * fit-centred ImageView. Each page gets a click listener holding its position, so
 * PageClickListener can act on the last page.
 */
package com.nc.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

class SplashPagerAdapter extends IndicateViewPager.SimpleIndicatePagerAdapter<Integer> {

    final SplashFragment fragment;

    SplashPagerAdapter(SplashFragment fragment, Context context, List<Integer> datas) {
        super(context, datas);
        this.fragment = fragment;
    }

    @Override
    public View createItemView(ViewGroup parent, View view, int position) {
        ImageView imageView = (ImageView) view;
        // A recycled view is reused as it is; only a newly created view gets the scale type and
        // background set.
        if (imageView == null) {
            imageView = new ImageView(fragment.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
        }
        imageView.setImageResource(getItem(position));
        // A new listener is set on every bind, so a reused view always carries its current
        // position.
        imageView.setOnClickListener(new PageClickListener(this, position));
        return imageView;
    }
}
