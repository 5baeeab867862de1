/*
 * Chat screen for one side of an order, backed by ChatPresenter. updateActionViews picks which of
 * three action groups (confirm, reply, evaluation) to show from the order's isreceive, isureorder
 * and evaluation fields. Incoming messages are routed by type, then showtype, then noticetype:
 * displayable ones go to handleResult, and some notices change fields of the presenter's order in
 * place and refresh the groups. Presenter callbacks update views, add a local notice or send one
 * through ChatSdkClient. The evaluation, reply and end-order dialogs are kept in fields and
 * dismissed in onDetach.
 */
package prinonia.nc.chat.ui.chat2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.sdk.impl.api.ChatSdkClient;
import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.utils.TimeUtils;
import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.R;
import prinonia.chat.ui.ChattingFragment;

import java.text.ParseException;
import java.util.Date;

public class FortunetellerChattingFragment extends ChattingFragment<ChatPresenter, ChatView> implements ChatView {
    /**
     * Two-digit year and 24-hour clock, used to show the pay time.
     */
    static final String DATE_FORMAT2 = "yy-MM-dd HH:mm";

    private View confirmGroup;
    private View replyGroup;
    private View evaluationGroup;

    /**
     * Rebuilt by sendTypedMessage unless it is currently showing.
     */
    AppCompatDialog endOrderDialog;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(getContext().getApplicationContext(), getOrderId(), getUserId(), this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_fortuneteller_chatting, container, false);
    }

    /**
     * The parent binds first, then the action groups are refreshed for the same order.
     */
    @Override
    protected void bindOrder(OrderInfoBean.DataBean orderInfo) {
        super.bindOrder(orderInfo);
        updateActionViews(orderInfo);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmGroup = view.findViewById(R.id.confirm_group);
        view.findViewById(R.id.confirm).setOnClickListener(new BackClickListener(this));

        replyGroup = view.findViewById(R.id.reply_group);
        view.findViewById(R.id.reply).setOnClickListener(new EvaluateClickListener(this));

        evaluationGroup = view.findViewById(R.id.evaluation_group);
        view.findViewById(R.id.evaluation).setOnClickListener(new OrderEvaluateClickListener(this));

        receiveOrderView.setOnClickListener(new RequestOrderClickListener(this));
    }

    /**
     * Types 0 and 1 are shown as chat entries and type 2 is routed by showtype; any other type is
     * dropped.
     */
    @Override
    public void onReceive(MyMessageResult message) {
        switch (message.type) {
            case 0:
            case 1:
                handleResult(message);
                break;
            case 2:
                dispatchMessage(message);
                break;
        }
    }

    /**
     * Showtype 0 and 2 are shown as chat entries, 1 and 3 are notices routed by noticetype, and
     * other values are dropped.
     */
    private void dispatchMessage(MyMessageResult message) {
        switch (message.showtype) {
            case 0:
            case 2:
                handleResult(message);
                break;
            case 1:
                handleEvaluationNotice(message);
                break;
            case 3:
                handleStatusNotice(message);
                break;
        }
    }

    /**
     * Hides every group first, so a null order leaves all of them hidden and no stale group stays
     * visible.
     */
    private void updateActionViews(OrderInfoBean.DataBean orderInfo) {
        confirmGroup.setVisibility(View.GONE);
        replyGroup.setVisibility(View.GONE);
        evaluationGroup.setVisibility(View.GONE);
        if (orderInfo == null) {
            return;
        }
        // Confirm appears only for a received, unconfirmed and still active order. Reply and
        // evaluation depend on the single evaluation value, so at most one of them shows. For
        // example, isreceive 1, isureorder 0, active and evaluation 1 shows confirm and reply.
        if (orderInfo.isreceive == 1 && orderInfo.isureorder == 0 && isOrderActive(orderInfo)) {
            confirmGroup.setVisibility(View.VISIBLE);
        }
        if (orderInfo.evaluation == 1) {
            replyGroup.setVisibility(View.VISIBLE);
        }
        if (orderInfo.evaluation == 2) {
            evaluationGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the presenter's own order object, so later reads of getOrderInfo see the new
     * value; it does nothing before an order is loaded.
     */
    protected void updateConfirmState(int value) {
        OrderInfoBean.DataBean data = getPresenter().getOrderInfo();
        if (data != null) {
            data.isureorder = value;
            updateActionViews(data);
        }
    }

    /**
     * A noticetype 2 notice marks the order as confirmed, which hides the confirm group.
     */
    private void handleEvaluationNotice(MyMessageResult message) {
        switch (message.noticetype) {
            case 2:
                updateConfirmState(2);
                break;
        }
    }

    /**
     * A noticetype 3 notice sets evaluation to 1, which shows the reply group.
     */
    private void handleStatusNotice(MyMessageResult message) {
        switch (message.noticetype) {
            case 3:
                updateEvaluation(1);
                break;
        }
    }

    protected void updateEvaluation(int value) {
        OrderInfoBean.DataBean data = getPresenter().getOrderInfo();
        if (data != null) {
            data.evaluation = value;
            updateActionViews(data);
        }
    }

    @Override
    public void hideConfirmDialog() {
        getProgressDialog().dismiss();
    }

    @Override
    public void hideOrderDialog() {
        super.hideOrderDialog();
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

    /**
     * The receive button shows only when the order is not yet received and its overtime is later
     * than now. For example, isreceive 0 with overtime one hour ahead shows it, and an unparseable
     * overtime hides it.
     */
    @Override
    public void showEvaluation(OrderInfoBean.DataBean orderInfo) {
        try {
            if (orderInfo.isreceive == 0 && TimeUtils.parseDateTime(orderInfo.overtime) > new Date().getTime()) {
                receiveOrderView.setVisibility(View.VISIBLE);
            } else {
                receiveOrderView.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            receiveOrderView.setVisibility(View.GONE);
        }
        // paytime is reformatted with DATE_FORMAT2 and shown with a pay-time label.
        timeView.setText("付款时间：" + TimeUtils.formatParsed(DATE_FORMAT2, orderInfo.paytime));
    }

    /**
     * The receive button is hidden before rebinding; bindOrder then refreshes the action groups.
     */
    @Override
    public void showOrderUpdate(OrderInfoBean.DataBean orderInfo) {
        receiveOrderView.setVisibility(View.GONE);
        bindOrder(orderInfo);
    }

    /**
     * The notice is only added to the local list; it tells the user they confirmed completion and
     * are waiting for the other side.
     */
    @Override
    public void showOrderFinished(OrderInfoBean.DataBean orderInfo) {
        updateActionViews(orderInfo);
        addMessage(buildNoticeMessage("您已确认完成订单，等待用户确认即可完成订单", 1, 2));
    }

    @Override
    public void showOrderStatus(OrderInfoBean.DataBean orderInfo) {
        updateActionViews(orderInfo);
        // An empty-text notice is sent through the SDK, and its send result is ignored.
        MyMessageResult message = buildNoticeMessage("", 4, 3);
        ChatSdkClient.getInstance().sendMessage(message, new EmptyMessageSendCallback(this));
    }

    @Override
    public void onReplyFinished() {
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        getProgressDialog().dismiss();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    BottomSheetDialog evaluationDialog;
    /**
     * The dialog instance is reused, but fresh content is inflated each time so the texts match
     * the data passed in.
     */
    private BottomSheetDialog buildEvaluationDialog(ServiceOrderInfo.DataBean data) {
        if (evaluationDialog == null) {
            evaluationDialog = new BottomSheetDialog(getContext());
        }
        View view = getLayoutInflater().inflate(R.layout.include_chatting_fortuneteller_evaluation, null);
        TextView userEvaluation = (TextView) view.findViewById(R.id.evaluation_user_evaluate);
        TextView fortunetellerReply = (TextView) view.findViewById(R.id.evaluation_fortuneteller_reply);
        evaluationDialog.setContentView(view);
        userEvaluation.setText(data.content);
        fortunetellerReply.setText(data.masterReply);
        return evaluationDialog;
    }

    /**
     * Evaluation 2 shows the read-only evaluation and reply, evaluation 1 opens the reply editor,
     * and any other value shows nothing.
     */
    @Override
    public void showEvaluation(ServiceOrderInfo.DataBean data) {
        if (data.evaluation == 2) {
            buildEvaluationDialog(data).show();
        } else if (data.evaluation == 1) {
            buildReplyDialog(data).show();
        }
    }

    BottomSheetDialog replyDialog;

    /**
     * A new view is inflated on every call, so text typed earlier is discarded and the counter
     * starts again at 0/200.
     */
    private BottomSheetDialog buildReplyDialog(ServiceOrderInfo.DataBean data) {
        if (replyDialog == null) {
            replyDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogEdit);
        }
        View view = getLayoutInflater().inflate(R.layout.include_chatting_fortuneteller_reply, null);

        replyDialog.setContentView(view);

        TextView userEvaluation = (TextView) view.findViewById(R.id.user_evaluation);
        userEvaluation.setText(data.content);
        view.findViewById(R.id.close_dialog).setOnClickListener(new CloseReplyClickListener(this));
        TextView textCount = (TextView) view.findViewById(R.id.text_count);
        textCount.setText("0/200");
        EditText fortunetellerReply = (EditText) view.findViewById(R.id.fortuneteller_reply);
        fortunetellerReply.addTextChangedListener(new EvaluateTextWatcher(this, textCount));
        view.findViewById(R.id.reply_send).setOnClickListener(new ReplyClickListener(this, fortunetellerReply));

        return replyDialog;
    }

    /**
     * Opens the end-order confirmation dialog, and returns early if one is already showing so
     * dialogs do not stack.
     */
    public void sendTypedMessage() {
        if (endOrderDialog != null && endOrderDialog.isShowing()) {
            return;
        }

        endOrderDialog = new AppCompatDialog(getContext());
        Context context = endOrderDialog.getContext();
        // The platform title divider is looked up by name and made transparent only when the
        // dialog has it.
        int id = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = endOrderDialog.findViewById(id);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        endOrderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 300 dp in pixels, e.g. 600 at density 2.0; the width is applied to the window after
        // show().
        int width = (int) (300 * metrics.density);
        View view = getLayoutInflater().inflate(R.layout.dlg_confirm_end_order, null);
        endOrderDialog.setContentView(view);

        view.findViewById(R.id.dlg_close).setOnClickListener(new CloseEvaluateClickListener(this));
        view.findViewById(R.id.dlg_button_cancel).setOnClickListener(new CancelEvaluateClickListener(this));
        view.findViewById(R.id.dlg_button_confirm).setOnClickListener(new SubmitEvaluateClickListener(this));

        endOrderDialog.show();
        Window window = endOrderDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    @Override
    public void onDetach() {
        // The dialogs belong to the activity's window, so they are not kept for the next one.
        if (evaluationDialog != null) {
            evaluationDialog.dismiss();
            evaluationDialog = null;
        }
        if (replyDialog != null) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        if (endOrderDialog != null) {
            endOrderDialog.dismiss();
            endOrderDialog = null;
        }
        // Runs after the dialogs are dismissed, so they are closed before the fragment detaches.
        super.onDetach();
    }
}
