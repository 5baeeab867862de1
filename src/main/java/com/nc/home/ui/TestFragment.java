/*
 * Hosts two tabs in a retained fragment. A ViewPager, filled through the child fragment manager
 * with QuickTestChildFragment and ClassChildFragment, is bound to a TabLayout with a custom
 * indicator. While visible, the fragment sets the status bar to colorPrimaryDark.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.home.R;
import tzy.base.CommonDelayMultipleFragmentPagerAdapter;
import tzy.tablayout.TabLayout;

public class TestFragment extends BaseHomeChildFragment {
    /**
     * Lines up index for index with tabTitles and with the class array in onViewCreated. All three
     * hold two entries, so index 0 is the quick test page and index 1 the class page.
     */
    private static final String[] tabSubtitles = {"", ""};
    private static final String[] tabTitles = {"快测", "课堂"};
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which here only defers to the superclass.
        setHasOptionsMenu(true);
        // 防止fragment被杀死重建
        // 如果fragment被杀死重建，直接复用已经存在的。不让fragment重新创建
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only a visible fragment sets the status bar color; onHiddenChanged repeats this when the
        // fragment is shown again.
        if (!isHidden()) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }
        return inflater.inflate(R.layout.frag_test, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.test_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabLayout.setSelectedIndicatorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.test_indicator));

        // Page classes match tabTitles by position, so the first tab opens the quick test page and
        // the second the class page.
        Class[] cs = new Class[]{QuickTestChildFragment.class, ClassChildFragment.class};
        CommonDelayMultipleFragmentPagerAdapter adapter = new CommonDelayMultipleFragmentPagerAdapter(getChildFragmentManager(), tabSubtitles, tabTitles, cs);
        viewPager.setAdapter(adapter);
        // Bound after setAdapter, so the tab layout is set up against a pager that already has its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
