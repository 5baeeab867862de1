/*
 * Fragment shown after a payment succeeds. It reads the order id from its arguments, sets the
 * action bar title and gives the details button a PaySuccessCloseListener built with this
 * fragment. The host activity must implement QuickTestOrderCallback, and that reference is held
 * only between onAttach and onDetach, so it is null outside that window.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.homesecondary.R;

public class QuickTestOrderPaySuccessFragment extends BaseFragment {

    private static final String ARG_ORDER_ID = "arguments_order_id";
    String orderId;
    QuickTestOrderCallback listener;

    /**
     * Use these arguments, because onCreate reads the id with the same key and fails if
     * getArguments() returns null.
     */
    public static Bundle newArguments(String id) {
        Bundle args = new Bundle(1);
        args.putString(ARG_ORDER_ID, id);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback makes this cast throw ClassCastException.
        listener = (QuickTestOrderCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        orderId = getArguments().getString(ARG_ORDER_ID);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("等待回复");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_secondary_quick_test_order_pay_success, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener gets this fragment, and through package access it can reach listener and
        // orderId.
        view.findViewById(R.id.details).setOnClickListener(new PaySuccessCloseListener(this));
    }
}
