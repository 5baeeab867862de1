package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.home.R;

public class QuickTestParentFragment extends BaseHomeChildFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so this fragment is created only
        // once.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (!isHidden()) {
            // A white (-1) status bar, both on first creation and whenever it is unhidden.
            callback.setStatusBarColor(-1);
        }
        return inflater.inflate(R.layout.frag_quick_test_parent, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(-1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = QuickTestFragment.class.getSimpleName();
        // Adds the list fragment under its class name as the tag. Because the instance is
        // retained, this runs each time the view is created, so it adds only when absent.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.container, new QuickTestFragment(), tag);
            transaction.commit();
        }
    }
}
