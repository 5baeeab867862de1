/*
 * The feedback page is pushed above the settings page. Its view holds an edit field and a submit
 * view whose clicks go through FeedbackClickListener with this fragment; submitFeedback checks the
 * text, opens the send chooser and leaves the page.
 */
package com.nc.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.BaseFragment;
import com.common.utils.ToastManager;
import com.nc.settings.R;

/**
 * A text box and a submit view. The API has no feedback endpoint, so the text is handed to the
 * system share sheet, and the user sends it with an app of their choice.
 */
public class FeedbackFragment extends BaseFragment {

    EditText contentEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feedback, container, false);
        // contentEdit is set only here, so submitFeedback needs the view to be created first.
        contentEdit = (EditText) view.findViewById(R.id.feedback_content);
        view.findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("意见反馈");
    }

    void submitFeedback() {
        // Trimming makes a text of only spaces count as empty, which shows a toast and keeps the
        // page open.
        String text = contentEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastManager.show("请输入反馈内容");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, "发送反馈"));
        // The page is popped right after the chooser starts, so on return the settings page shows
        // whether or not anything was sent.
        getFragmentManager().popBackStack();
    }
}
