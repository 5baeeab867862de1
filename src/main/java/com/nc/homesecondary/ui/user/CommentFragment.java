/*
 * Shows the order's master and type, collects three star ratings and a text, and sends them with
 * the order's ids through ChatApiClient.addEvaluate. The submit button's
 * CommentSubmitClickListener and the response's CommentSubmitObserver both receive this fragment.
 * The disposable field is the in-flight marker checked before a submit and disposed in onDestroy.
 */
package com.nc.homesecondary.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import api.ChatApiClient;
import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.ToastManager;
import com.core.bean.OrderList;
import com.nc.homesecondary.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rating form for one order: three star ratings (profession, friendliness, speed) and a text.
 */
public class CommentFragment extends BaseFragment {

    static final String ARG_ORDER = "arguments_comment_order";

    OrderList.DataBean order;
    /**
     * Supplies the auth token sent with the rating.
     */
    UserInfoRegister userInfo;

    RatingBar professionBar;
    RatingBar friendlyBar;
    RatingBar dealSpeedBar;
    EditText contentText;

    /**
     * 提交中的请求，非空时忽略重复提交
     */
    Disposable disposable;

    static Bundle createArguments(OrderList.DataBean order) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER, order);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = getArguments().getParcelable(ARG_ORDER);
        // Built from the application context, not the activity.
        userInfo = new UserInfoRegister(getContext().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.comment_order_name)).setText(order.mastername + "  " + order.typename);
        professionBar = (RatingBar) view.findViewById(R.id.comment_profession);
        friendlyBar = (RatingBar) view.findViewById(R.id.comment_friendly);
        dealSpeedBar = (RatingBar) view.findViewById(R.id.comment_deal_speed);
        contentText = (EditText) view.findViewById(R.id.comment_content);
        view.findViewById(R.id.comment_submit).setOnClickListener(new CommentSubmitClickListener(this));
    }

    void submitComment() {
        if (disposable != null) return;
        // Blank or whitespace-only text shows a prompt and sends nothing. Star ratings are not
        // checked, so zero stars are sent as "0".
        String content = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastManager.show("请输入评价内容");
            return;
        }
        // Argument order: token, master id, order id, type id, type name, text, then profession,
        // friendliness and speed.
        ChatApiClient.getInstance().addEvaluate(userInfo.getAuthToken(), order.masterid, order.orderid,
                order.typeid, order.typename, content, stars(professionBar), stars(friendlyBar), stars(dealSpeedBar))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentSubmitObserver(this));
    }

    /**
     * The cast drops any fraction, e.g. a rating of 3.5 is sent as "3".
     */
    private static String stars(RatingBar bar) {
        return String.valueOf((int) bar.getRating());
    }

    @Override
    public void onDestroy() {
        // A pending submit is disposed when the fragment goes away.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
