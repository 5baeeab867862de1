/*
 * Shows a title and a hint taken from its arguments; clicks on its done view go to
 * ModifyPwdSuccessClickListener with this fragment.
 */
package com.nc.settings.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.nc.settings.R;

/**
 * The result page after a password change: a title, a hint and a button that closes the settings
 * screen (the result for the home is already set).
 */
public class ModifyPwdSuccessFragment extends BaseFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_HINT = "hint";

    /**
     * Title and hint travel as arguments, which the fragment manager restores when it re-creates
     * the page, so the texts survive re-creation.
     */
    static ModifyPwdSuccessFragment newInstance(String title, String hint) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_HINT, hint);
        ModifyPwdSuccessFragment fragment = new ModifyPwdSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is non-null only for pages built by newInstance, which is the only way the
        // shown code creates one.
        View view = inflater.inflate(R.layout.frag_modify_pwd_success, container, false);
        ((TextView) view.findViewById(R.id.modify_success_title)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.modify_success_hint)).setText(getArguments().getString(ARG_HINT));
        view.findViewById(R.id.modify_success_done).setOnClickListener(new ModifyPwdSuccessClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same title as the form, so this step keeps the change-password heading.
        getActivity().setTitle("修改密码");
    }
}
