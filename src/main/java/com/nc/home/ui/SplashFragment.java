/*
 * Retained child fragment that pages through three fixed splash images in a ViewPager. It takes
 * its LoadingParentFragment parent when attached and drops it when detached, so code that uses
 * mParentFragment must handle null. The parent cast throws ClassCastException under any other
 * parent type.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏图片
 */

public class SplashFragment extends BaseFragment {

    ViewPager viewPager;
    LoadingParentFragment mParentFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because the instance is retained, it can be attached again to a new parent, so the
        // parent is read again on each attach.
        mParentFragment = (LoadingParentFragment) getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; the view is still recreated each time.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_splash, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so the fragment holds no reference to a parent that is gone.
        mParentFragment = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The order of insertion becomes the page order, starting at index 0.
        List<Integer> mList = new ArrayList<>();
        mList.add(R.mipmap.app_navigation0);
        mList.add(R.mipmap.app_navigation1);
        mList.add(R.mipmap.app_navigation2);
        // The adapter receives this fragment as well as the image list, so it can reach the
        // fragment.
        viewPager.setAdapter(new SplashPagerAdapter(this, getContext(), mList));
    }
}
