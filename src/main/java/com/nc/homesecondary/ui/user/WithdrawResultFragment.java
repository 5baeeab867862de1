/*
 * Shows the withdrawal result layout and wires its finished button to WithdrawResultDoneListener,
 * which notifies the host activity through WithdrawListener.
 */
package com.nc.homesecondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.homesecondary.R;

public class WithdrawResultFragment extends BaseFragment {

    WithdrawListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement WithdrawListener throws a
        // ClassCastException here.
        this.listener = (WithdrawListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_withdraw_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.finished).setOnClickListener(new WithdrawResultDoneListener(this));
    }

    @Override
    public void onDetach() {
        // Cleared on detach so that the fragment holds no reference to the old activity.
        listener = null;
        super.onDetach();
    }
}
