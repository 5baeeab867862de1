/*
 * Loads one master quick-test order by id and shows its question and the client's details.
 * onViewCreated reads the id and wires the send button to ReplySendClickListener. It then either
 * redraws from orderData that is already loaded, or starts getQuickMasterOrderInfo with
 * QuickOrderObserver when no request is running. showOrderInfo fills the views, and submitReply
 * hands the question, username, reply and avatar to the host's ReplyListener.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.core.bean.QuickOrderInfo;
import com.nc.homesecondary.R;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * First step of a fortuneteller's reply: the client's question and information, and the reply
 * (at most 800 characters) that the next step shows again before it is sent.
 */
public class QuickFortunetellerReplyFragment extends BaseFragment {
    private static final String ARG_ID = "arguments_id";
    /**
     * Shown in place of any field that is null or empty.
     */
    private static final String MISSING_INFO = "信息未完善";

    /**
     * Implemented by the host: sendReply moves on to the second step, onFinish comes back from
     * it, onCancel leaves the reply screens.
     */
    public interface ReplyListener {
        void onCancel();

        void onFinish();

        void sendReply(String initial, String nickname, String content, String imagePath);
    }

    String id;
    QuickOrderInfo.DataBean orderData;
    TextView questionView;
    TextView userInfoView;
    TextView answerView;
    Disposable subscription;
    ReplyListener listener;

    public static Bundle newInstance(String id) {
        // Sized for its single entry, the order id.
        Bundle args = new Bundle(1);
        args.putString(ARG_ID, id);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ReplyListener, or this cast throws ClassCastException.
        listener = (ReplyListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_quick_fortuneteller_reply, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        id = getArguments().getString(ARG_ID);
        questionView = view.findViewById(R.id.question);
        userInfoView = view.findViewById(R.id.user_info);
        answerView = view.findViewById(R.id.answer);
        view.findViewById(R.id.send).setOnClickListener(new ReplySendClickListener(this));
        // If the view is recreated while the fragment instance lives on, orderData is still set,
        // and the views are filled again without a new request.
        if (orderData != null) {
            showOrderInfo();
        } else if (subscription == null) {
            ChatApiClient.getInstance().getQuickMasterOrderInfo(new UserInfoRegister(getContext()).getAuthToken(), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuickOrderObserver(this));
        }
    }

    @Override
    public void onDestroy() {
        // A load still running at destroy is disposed and the field cleared.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

    private static String orMissing(String value) {
        // TextUtils.isEmpty treats null and "" alike, so both become the placeholder.
        return TextUtils.isEmpty(value) ? MISSING_INFO : value;
    }

    final void showOrderInfo() {
        // Either side may be missing: the views before onViewCreated, or the data before the load
        // returns. In both cases the call does nothing.
        if (questionView == null || orderData == null) {
            return;
        }
        questionView.setText(orderData.question);
        // For example, with sex empty and time null, the second line reads 性别：信息未完善, and the birth
        // line is the birthday, or the placeholder, followed by one space. time never gets the
        // placeholder.
        userInfoView.setText("姓名：" + orMissing(orderData.name) + '\n'
                + "性别：" + orMissing(orderData.sex) + '\n'
                + "出生信息：" + orMissing(orderData.birthday) + ' ' + (orderData.time == null ? "" : orderData.time) + '\n'
                + "出生地：" + orMissing(orderData.city) + '\n'
                + "选择数字：" + orMissing(orderData.lucklynum));
    }

    /**
     * Moves on to the second step with the question, the client's name and avatar and the reply.
     */
    final void submitReply(String answer) {
        // orderData is read without a null check, so this must run only after the order has
        // loaded.
        if (listener != null) {
            listener.sendReply(orderData.question, orderData.username, answer, orderData.useravatar);
        }
    }
}
