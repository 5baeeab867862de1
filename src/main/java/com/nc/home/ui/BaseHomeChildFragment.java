/*
 * Base class for the tab pages hosted by BaseHomeFragment. It holds the presenter that the parent
 * injects and takes its hosting context as a TabSelectListener when attached. The presenter is
 * dropped in onDestroy and the callback in onDetach.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.BaseFragment;

public class BaseHomeChildFragment extends BaseFragment {

    private BaseHomePresenter presenter;

    public void setPresenter(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    public BaseHomePresenter getPresenter() {
        return presenter;
    }

    TabSelectListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the hosting activity does not implement
        // TabSelectListener.
        callback = (TabSelectListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }
}
