/*
 * Ties a view model to the fragment's lifecycle: it is built once in onCreate, told of each
 * restore, view creation and resume, and cleared in onDestroy. The view model may be null; every
 * hook checks for that. Layout inflation is left to the subclass through inflateView.
 */
package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a view model built once by createViewModel in onCreate and kept for the
 * fragment's life; the view model's hooks follow the fragment: onCreate, onRestoreState (with a
 * saved state), onViewCreated, onResume,
 * and onCleared when the fragment is destroyed. The view comes from inflateView.
 */
public abstract class BaseMvvmFragment<VM extends BaseBindingFragment> extends BaseFragment {

    private VM viewModel;

    protected abstract VM createViewModel();

    public abstract View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation is one-time; if this instance runs onCreate again, the existing view model is
        // kept and does not get a second onCreate.
        if (viewModel == null) {
            viewModel = createViewModel();
            if (viewModel != null) {
                viewModel.onCreate(savedInstanceState);
            }
        }
        // This sits outside the creation block, so a kept view model is still handed the saved
        // state whenever one exists, not only when it was just built.
        if (viewModel != null && savedInstanceState != null) {
            viewModel.onRestoreState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes the three arguments through unchanged; what inflateView returns becomes the
        // fragment's view, and a null return means no view.
        return inflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gets only the saved state, not the view; the view model reaches views through its own
        // binding.
        if (viewModel != null) {
            viewModel.onViewCreated(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Unlike the presenter in AbsMvpFragment, the view model is cleared after the fragment's
        // own onDestroy has run.
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onCleared();
        }
    }
}
