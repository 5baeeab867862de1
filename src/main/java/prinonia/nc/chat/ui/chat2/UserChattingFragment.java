/*
 * User-side chat screen that shows order-driven action buttons under the conversation. It also has
 * two bottom-sheet dialogs, one for writing an evaluation and one for reading an evaluation with
 * its reply. Order changes arrive from the presenter through bindOrder, onOrderPaid and
 * onOrderCompleted, and from chat notices through onReceive. They are applied by updateButtons,
 * which recomputes the confirm, evaluate and view-evaluation groups from the order fields. Dialogs
 * are created lazily, reused across calls and dropped on detach.
 */
package prinonia.nc.chat.ui.chat2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class UserChattingFragment
    extends ChattingFragment<UserChattingPresenter, UserChattingView>
    implements UserChattingView {

    /**
     * These groups are toggled by updateButtons and assigned in onViewCreated, so updateButtons
     * must not run before the view exists.
     */
    private View confirmGroup;
    private View evaluateGroup;
    private View evaluationGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_user_chatting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inherited receive-order control is always hidden on the user side.
        receiveOrderView.setVisibility(View.GONE);

        confirmGroup = view.findViewById(R.id.confirm_group);
        view.findViewById(R.id.confirm).setOnClickListener(new LoadHistoryClickListener(this));

        evaluateGroup = view.findViewById(R.id.evaluate_group);
        view.findViewById(R.id.evaluate).setOnClickListener(new OpenMenuClickListener(this));

        evaluationGroup = view.findViewById(R.id.evaluation_group);
        view.findViewById(R.id.evaluation).setOnClickListener(new OrderActionClickListener(this));

    }

    @Override
    protected void bindOrder(OrderInfoBean.DataBean dataBean) {
        super.bindOrder(dataBean);
        // Refreshes the buttons after the base bindOrder has run.
        updateButtons(dataBean);
    }

    @Override
    public void hideConfirmDialog() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onOrderCompleted(OrderInfoBean.DataBean data) {
        updateButtons(data);
        // Unlike onOrderPaid, this notice goes to addMessage and not to ChatSdkClient.sendMessage.
        addMessage(buildNoticeMessage("您已确认订单完成，咨询有效期内可继续提问", 2, 0));
    }

    @Override
    public void showEvaluation(OrderInfoBean.DataBean orderInfo) {

    }

    @Override
    public void showEvaluation(ServiceOrderInfo.DataBean data) {
        // Each call refills the dialog from data before showing it.
        buildEvaluationDialog(data).show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onOrderPaid(OrderInfoBean.DataBean orderInfoBean) {
        updateButtons(orderInfoBean);
        // The paid notice has empty text and the values 3 and 3, and it goes out through
        // ChatSdkClient instead of being added locally.
        ChatSdkClient.getInstance().sendMessage(buildNoticeMessage("", 3, 3), new EmptySendCallback(this));
    }

    @Override
    protected UserChattingPresenter createPresenter() {
        // Passing the application context keeps the presenter from holding a reference to the
        // activity.
        return new UserChattingPresenter(getContext().getApplicationContext(),
                getUserId(), getOrderId(), this);
    }

    @Override
    public void onReceive(MyMessageResult message) {
        // Types 0 and 1 go straight to handleResult, and type 2 is routed by showtype in
        // dispatchNotice. Any other type is dropped.
        switch (message.type) {
            case 0:
            case 1:
                handleResult(message);
                break;
            case 2:
                dispatchNotice(message);
                break;
        }
    }

    /**
     * Writes the status into the presenter's cached order info and redraws the buttons. It does
     * nothing until order info is loaded. A status of 2 shows the view-evaluation group, and
     * because it is non-zero it hides the evaluate group.
     */
    protected void updateEvaluation(int status) {
        OrderInfoBean.DataBean orderInfo = getPresenter().getOrderInfo();
        if (orderInfo != null) {
            orderInfo.evaluation = status;
            updateButtons(orderInfo);
        }
    }

    BottomSheetDialog evaluateDialog;
    /**
     * The dialog object is reused, but its content is inflated again on each call. So the text box
     * starts empty, the counter resets to 0/200, and the listeners bind to the new views.
     */
    final BottomSheetDialog createEvaluateDialog() {
        if (null == evaluateDialog) {
            evaluateDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogEdit);
        }
        View content = getLayoutInflater().inflate(R.layout.include_chatting_user_evaluate, null);
        evaluateDialog.setContentView(content);
        content.findViewById(R.id.close_dialog).setOnClickListener(new DismissDialogClickListener(this));

        TextView textView = content.findViewById(R.id.text_count);
        textView.setText("0/200");
        EditText editText = content.findViewById(R.id.user_evaluate);
        editText.addTextChangedListener(new WordCountWatcher(this, textView));
        View send = content.findViewById(R.id.evaluate_send);
        send.setOnClickListener(new CommentSendClickListener(this, editText));
        return evaluateDialog;
    }

    BottomSheetDialog evaluationDialog;
    /**
     * Reuses the dialog and swaps in a freshly inflated layout filled with the user's evaluation
     * text and the reply.
     */
    private BottomSheetDialog buildEvaluationDialog(ServiceOrderInfo.DataBean data) {
        if (null == evaluationDialog) {
            evaluationDialog = new BottomSheetDialog(getContext());
        }
        View content = getLayoutInflater().inflate(R.layout.include_chatting_user_evaluation, null);
        TextView userEvaluation = content.findViewById(R.id.evaluation_user_evaluate);
        TextView masterReply = content.findViewById(R.id.evaluation_fortuneteller_reply);
        evaluationDialog.setContentView(content);
        userEvaluation.setText(data.content);
        masterReply.setText(data.masterReply);
        return evaluationDialog;
    }

    /**
     * Two-digit year with minute precision, used to format paytime.
     */
    static final String DATE_FORMAT3 = "yy-MM-dd HH:mm";

    /**
     * True while the current time is before effecttime plus 48 hours. For example, an effecttime
     * of 10:00 keeps the window open until 10:00 two days later. A time that fails to parse gives
     * false.
     */
    private boolean isWithinEffectTime(String effecttime) {
        try {
            long millis = TimeUtils.parseDateTime(effecttime) + TimeUtils.hoursToMillis(48);
            return new Date().getTime() < millis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only orders with evaluation 0 qualify. When isureorder is 2 the time window alone decides.
     * Otherwise the order must also be paid, have isreceive 1, not be active, and still be inside
     * the window.
     */
    private boolean canEvaluate(OrderInfoBean.DataBean orderInfo) {
        if (orderInfo == null) return false;
        if (orderInfo.evaluation != 0) {
            return false;
        }
        if (orderInfo.isureorder == 2) {
            return isWithinEffectTime(orderInfo.effecttime);
        }
        return orderInfo.isPaid() &&
                orderInfo.isreceive == 1 &&
                !isOrderActive(orderInfo) && isWithinEffectTime(orderInfo.effecttime);
    }

    /**
     * All three groups are hidden first, so each call starts from nothing, and a null order leaves
     * them all hidden. The checks are independent, so several groups can show at once. For
     * example, an active order with isureorder 1 and evaluation 2 shows both confirm and
     * view-evaluation.
     */
    private void updateButtons(OrderInfoBean.DataBean dataBean) {
        confirmGroup.setVisibility(View.GONE);
        evaluateGroup.setVisibility(View.GONE);
        evaluationGroup.setVisibility(View.GONE);

        if (dataBean == null) return;
        if (dataBean.isureorder == 1 && isOrderActive(dataBean)) {
            // 咨询状态
            confirmGroup.setVisibility(View.VISIBLE);
        }
        if (canEvaluate(dataBean)) {
            // 允许评论
            evaluateGroup.setVisibility(View.VISIBLE);
        }
        if (dataBean.evaluation == 2) {
            // 允许查看评论
            evaluationGroup.setVisibility(View.VISIBLE);
        }
        // paystatus is compared as a string, and the payment time is written only while isreceive
        // is 0.
        if (dataBean.isreceive == 0 && "1".equals(dataBean.paystatus)) {
            // paystatus为1表示咨询付款成功
            timeView.setText("付款时间：" + TimeUtils.formatParsed(DATE_FORMAT3, dataBean.paytime));
        }
    }

    /**
     * Sets isureorder on the cached order and refreshes the buttons, and does nothing until order
     * info is loaded. With 1 and an active order, the confirm group appears.
     */
    protected void scrollToPosition(int isureorder) {
        OrderInfoBean.DataBean orderInfo = getPresenter().getOrderInfo();
        if (orderInfo != null) {
            orderInfo.isureorder = isureorder;
            updateButtons(orderInfo);
        }
    }

    private void dispatchNotice(MyMessageResult t) {
        // showtype 0 and 1 go to handleResult, 2 to the order notice handler and 3 to the
        // evaluation notice handler. Other values are ignored.
        switch (t.showtype) {
            case 0:
            case 1:
                handleResult(t);
                break;
            case 2:
                handleOrderNotice(t);
                break;
            case 3: // 会话评价
                handleEvaluateNotice(t);
        }
    }

    private void handleEvaluateNotice(MyMessageResult t) {
        // Any noticetype other than 4 leaves the order state unchanged.
        switch (t.noticetype) {
            case 4:
                // 已评价
                updateEvaluation(2);
                break;
        }
    }

    private void handleOrderNotice(MyMessageResult t) {
        // Only noticetype 1 changes state, and it sets isureorder to 1.
        switch (t.noticetype) {
            case 1: {
                scrollToPosition(1);
                break;
            }
        }
    }

    @Override
    public void dismissDialogs() {
        getProgressDialog().dismiss();
        // The field is copied to a local before the null check. The dialog for reading an
        // evaluation is not dismissed here.
        Dialog evaDialog = evaluateDialog;
        if (evaDialog != null) {
            evaDialog.dismiss();
        }
    }

    @Override
    public void dismissSendingDialog() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onDetach() {
        // The dialogs belong to the activity's window, so they are not kept for the next one.
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
            evaluateDialog = null;
        }
        if (evaluationDialog != null) {
            evaluationDialog.dismiss();
            evaluationDialog = null;
        }
        // Clearing the fields makes the next createEvaluateDialog or buildEvaluationDialog build a
        // new dialog on the current context.
        super.onDetach();
    }
}
