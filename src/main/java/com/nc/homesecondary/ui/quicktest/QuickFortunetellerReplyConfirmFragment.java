/*
 * Confirm step of the fortuneteller reply flow. newInstance packs the question, the client's
 * nickname, the draft reply and the avatar path into arguments, and onViewCreated shows them. The
 * reply button is wired to ReplyClickListener. submitAnswer sends the text through
 * replyMasterAnswer and hands the result to ReplySubmitObserver, and subscription stands for the
 * one send that may be running.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.ImageLoader;
import com.nc.homesecondary.R;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Second step of a fortuneteller's reply: the question with the client's name and avatar and the
 * reply, still editable. "回复" sends it; "修改" goes back to the first step.
 */
public class QuickFortunetellerReplyConfirmFragment extends BaseFragment {
    private static final String ARG_INITIAL = "arguments_initial";
    private static final String ARG_NICKNAME = "arguments_nickname";
    private static final String ARG_CONTENT = "arguments_content";
    private static final String ARG_IMAGE_PATH = "arguments_image_path";

    EditText contentView;
    View replyButton;
    Disposable subscription;
    QuickFortunetellerReplyFragment.ReplyListener listener;

    /**
     * Returns only the argument Bundle, not a fragment; the caller sets it on the fragment it
     * creates.
     */
    public static Bundle newInstance(String initial, String nickname, String content, String imagePath) {
        Bundle args = new Bundle(4);
        args.putString(ARG_INITIAL, initial);
        args.putString(ARG_NICKNAME, nickname);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_IMAGE_PATH, imagePath);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement QuickFortunetellerReplyFragment.ReplyListener, or this
        // cast throws ClassCastException.
        listener = (QuickFortunetellerReplyFragment.ReplyListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so the null check in the modify handler turns a late click into a
        // no-op.
        listener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_quick_fortuneteller_reply2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The avatar is drawn as a circle, with the default head portrait as the placeholder.
        ImageLoader.loadCircle(getContext(), (ImageView) view.findViewById(R.id.head_portrait), args.getString(ARG_IMAGE_PATH),
                R.mipmap.default_my_order_head_portrait);
        ((TextView) view.findViewById(R.id.nickname)).setText(args.getString(ARG_NICKNAME));
        ((TextView) view.findViewById(R.id.question)).setText(args.getString(ARG_INITIAL));
        contentView = view.findViewById(R.id.content);
        // The draft is written only on first creation; after a restore the EditText keeps the text
        // the user had edited.
        if (savedInstanceState == null) {
            contentView.setText(args.getString(ARG_CONTENT));
        }
        replyButton = view.findViewById(R.id.reply);
        replyButton.setOnClickListener(new ReplyClickListener(this));
        view.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modify asks the host to return to the first step; the text edited here is not
                // passed back.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // A send still running when the fragment is destroyed is disposed, so its result is not
        // delivered.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

    final String getContent() {
        // Trimmed, so a reply of only spaces gives an empty string.
        return contentView.getText().toString().trim();
    }

    /**
     * Sends the reply for the master order the reply screen was opened with.
     */
    final void submitAnswer(String content) {
        // While subscription is set, a further call returns at once; this guards against a second
        // send.
        if (subscription != null) {
            return;
        }
        // The master order id is read from the host activity's intent, not from this fragment's
        // arguments, so that intent must carry QuickFortunetellerReplyActivity.EXTRA_ID.
        String id = getActivity().getIntent().getStringExtra(QuickFortunetellerReplyActivity.EXTRA_ID);
        // Disabled before the request starts, so the button cannot start another send in the
        // meantime.
        replyButton.setEnabled(false);
        ChatApiClient.getInstance().replyMasterAnswer(new UserInfoRegister(getContext()).getAuthToken(), id, id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReplySubmitObserver(this));
    }
}
