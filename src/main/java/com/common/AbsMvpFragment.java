/*
 * Builds the presenter in onCreate only when none is held yet, so an instance that lives on keeps
 * the same presenter. Save and destroy are forwarded only to presenters that implement
 * BaseLifecycle; other presenters get no lifecycle calls.
 */
package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment with a presenter built once by createPresenter in onCreate and kept for the fragment's
 * life (with a retained instance, across configuration changes too). A presenter that is a
 * BaseLifecycle gets onRestore and onCreate when it is built, onSave with the outgoing state and
 * onDestroy when the fragment is destroyed.
 */
public abstract class AbsMvpFragment<P> extends BaseFragment {

    private P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevents a second presenter from being built if onCreate runs again on this instance,
        // which would drop the first presenter and its state.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter instanceof BaseLifecycle) {
                // onRestore runs before onCreate, so the presenter's own setup already sees the
                // restored values.
                if (savedInstanceState != null) {
                    ((BaseLifecycle) presenter).onRestore(savedInstanceState);
                }
                ((BaseLifecycle) presenter).onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter instanceof BaseLifecycle) {
            ((BaseLifecycle) presenter).onSave(outState);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own onDestroy, the reverse of the order
        // in which they were set up.
        if (presenter instanceof BaseLifecycle) {
            ((BaseLifecycle) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
