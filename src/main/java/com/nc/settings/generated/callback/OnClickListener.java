/*
 * Holds a Listener and an id fixed at construction, and on each tap forwards both the id and the
 * view; neither is ever replaced.
 */
package com.nc.settings.generated.callback;

import android.view.View;

/**
 * Binds a fixed source id to a click, so one binding can tell which of its views was tapped.
 */
public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // A null listener fails here with a NullPointerException.
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }
}
