/*
 * An abstract order-chat screen over a BaseChattingPresenter. The presenter owns the message list
 * and the order data, and this fragment renders them and routes sending. onCreate registers the
 * fragment with ChatSdkClient for incoming messages and sets the SDK order id; onDestroy clears
 * both. An outgoing text or image is built from presenter data, inserted into the presenter list
 * with status 1, then passed to ChatSdkClient.sendMessage with a MessageSendResultCallback bound
 * to that entry. The presenter callbacks copy its list into the adapter and update the title, the
 * countdown and the input controls.
 */
package prinonia.chat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.sdk.impl.api.ChatSdkClient;
import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.AbsMvpFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.TimeUtils;
import com.common.utils.ToastManager;
import com.common.widget.ReverseLayoutManager;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.ChatContentBean;
import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;
import com.debug.lang.util.check.Unreachable;

import prinonia.nc.chat.R;
import prinonia.nc.chat.adapter.ChattingItemAdapter;
import prinonia.nc.chat.data.ChattingContent;
import prinonia.nc.chat.view.ChatTouchRecyclerView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

public abstract class ChattingFragment<P extends BaseChattingPresenter, V extends ChattingView> extends AbsMvpFragment<P>
        implements ChattingView, MessageReceiveCallback {

    private static final String ARG_USER_ID = "args_user_id";
    private static final String ARG_ORDER_ID = "args_order_id";
    /**
     * Two-digit year, precision to the minute. The pattern is used only to format the payment
     * time.
     */
    static final String DATE_FORMAT = "yy-MM-dd HH:mm";

    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    private final static int REQUEST_IMAGE = 1;

    /**
     * Shown in timeView when there is no order, no end time or no payment time.
     */
    private final static String PLACEHOLDER = "——";

    /**
     * Builds the bundle read back by getUserId, getOrderId and onViewCreated. ChatActivity and
     * reloadOrder both use it, so the keys live in one place.
     */
    static Bundle createArguments(String userId, String orderId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_ORDER_ID, orderId);
        return args;
    }

    /**
     * Rewrites timeView once per interval until the order end time. Only startCountdown creates
     * and starts it.
     */
    class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeView.setText("订单已结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds are cut to whole seconds before formatting; for example, 90999 ms left
            // is passed as 90.
            timeView.setText(String.format("剩余咨询时间：%s", TimeUtils.formatDuration(millisUntilFinished / 1000)));
        }
    }

    protected ActionBar actionBar;
    MyRefreshLayout refreshLayout;
    ChatTouchRecyclerView recyclerView;
    EditText messageInput;

    protected TextView timeView;
    protected TextView receiveOrderView;

    View imageView;
    View groupSendView;

    /**
     * At most one live timer: startCountdown cancels the previous one, and onDestroy cancels the
     * last.
     */
    private CountdownTimer countDownTimer;

    private final TextView.OnEditorActionListener editorActionListener = new ChattingEditorActionListener(this);
    /**
     * Created lazily by getProgressDialog. It is dropped in onDetach because it is tied to the
     * activity context.
     */
    ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_IMAGE != requestCode) {
            return;
        }

        // ChattingContent.RESULT_OK is -1, the same value as Activity.RESULT_OK; other result
        // codes send nothing. Missing width or height extras default to 0.
        if (ChattingContent.RESULT_OK == resultCode) {
            String imageUrl = data.getStringExtra("result_extra_image_server_url");

            int picW = data.getIntExtra("result_extra_image_width", 0);
            int picH = data.getIntExtra("result_extra_image_height", 0);

            sendImage(imageUrl, picW, picH);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its presenter, timer and SDK registration across activity
        // recreation. onDestroy therefore runs only when the fragment is really removed.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        String userId = getArguments().getString(ARG_USER_ID);
        String orderId = getOrderId();
        // An empty user id leaves the SDK's current user id as it was, while the order id is set
        // even when it is null.
        if (!TextUtils.isEmpty(userId)) {
            ChatSdkClient.getInstance().setUserId(userId);
        }
        ChatSdkClient.getInstance().addReceiveCallback(this);
        ChatSdkClient.getInstance().setOrderId(orderId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_chatting, container, false);
    }

    @Override
    public void onDestroy() {
        // Clearing the order id and the callback stops the SDK from routing further messages here.
        ChatSdkClient.getInstance().setOrderId((String) null);
        ChatSdkClient.getInstance().removeReceiveCallback(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The dialog holds the activity context, so it is dismissed before detaching.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The title comes from the presenter, so the presenter must already exist here; bindOrder
        // sets the title again later.
        actionBar.setTitle(getPresenter().getOpponentName());

        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh and load-more are both switched off.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadEnabled(false);
        recyclerView = (ChatTouchRecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter gets the current user's id from the arguments.
        ChattingItemAdapter adapter = new ChattingItemAdapter(getContext(), getArguments().getString(ARG_USER_ID));
        adapter.setOnItemClickListener(new ChattingItemClickListener(this));
        adapter.setItemClickListener(new ResendCallback(this));
        recyclerView.setAdapter(adapter);
        // Binds whatever the presenter holds now. This covers a load that finished while no view
        // existed.
        bindMessages(getPresenter().getMessages(), getPresenter().getOrderInfo());

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 0, 15));
        recyclerView.setLayoutManager(new ReverseLayoutManager(getContext()));
        initTouchListener();

        messageInput = (EditText) view.findViewById(R.id.message);
        messageInput.setOnFocusChangeListener(new ChattingFocusListener(this));
        messageInput.setOnEditorActionListener(editorActionListener);
        view.findViewById(R.id.send_message).setOnClickListener(new ChattingSendClickListener(this));
        timeView = (TextView) view.findViewById(R.id.time);
        receiveOrderView = (TextView) view.findViewById(R.id.receive_order);

        imageView = view.findViewById(R.id.image);
        imageView.setOnClickListener(new ImageActivityClickListener(this));
        groupSendView = view.findViewById(R.id.group_send_message);
        // Hidden until setInputEnabled(false) runs for an active order.
        groupSendView.setVisibility(View.GONE);
    }

    /**
     * Inserts the message with status 1 and sends it through dispatchMessage. Returns false when
     * the presenter is not ready or creates no entry; nothing is sent then.
     */
    public boolean addMessage(MyMessageResult message) {
        if (!getPresenter().isReady()) {
            return false;
        }

        ChattingContent info = createContent(message, 1);
        if (info != null) {
            dispatchMessage(message, info);
            return true;
        }

        return false;
    }

    private void bindMessages(List<ChattingContent> messages, OrderInfoBean.DataBean orderInfo) {
        ChattingItemAdapter adapter = (ChattingItemAdapter) recyclerView.getAdapter();
        adapter.setItemsWithOrder(messages, orderInfo);
    }

    void toggleInputMethod(boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding always uses the input's window token. Showing is tried only while the input
        // method manager is active.
        if (!isOpen) {
            imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        } else if (imm.isActive()) {
            imm.showSoftInput(messageInput, 0);
        }
    }

    boolean resendMessage(ChattingContent info) {
        if (!getPresenter().isReady()) {
            return false;
        }

        MyMessageResult message;
        // Only text and image entries can be rebuilt; their stored content holds the text, or the
        // image URL with its size.
        switch (info.type) {
            case ChattingContent.TYPE_IMAGE:
                message = buildImageMessage(info.content.message,
                        info.content.picW, info.content.picH);
                break;
            case ChattingContent.TYPE_TEXT:
                message = buildTextMessage(info.content.message);
                break;
            default:
                // throw null lets the compiler treat message as always assigned. If fail returns,
                // the statement raises a NullPointerException.
                Unreachable.fail();
                throw null;
        }

        // The presenter swaps the failed entry for a fresh one with status 1. Null means no swap
        // happened, and nothing is sent.
        ChattingContent newInfo = getPresenter().replaceMessage(info, message, 1);
        if (newInfo != null) {
            dispatchMessage(message, newInfo);
            return true;
        }
        return false;
    }

    /**
     * Gathers the same fields as buildTextMessage and passes chatType and contentType on to the
     * notice factory. getOrderInfo must be non-null here.
     */
    protected MyMessageResult buildNoticeMessage(String message, int chatType, int contentType) {
        String orderId = getPresenter().getOrderId();
        String uid = getPresenter().getCurrentUserId();
        String toUid = getPresenter().getOpponentId();
        String orderTitle = getPresenter().getOrderInfo().typename;
        String masterName = getPresenter().getOrderInfo().mastername;
        UserInfoRegister userInfoRegister = getPresenter().getUserInfoRegister();
        return MyMessageResult.newNoticeMessage(orderId, uid,toUid, orderTitle, masterName,
                ChatContentBean.newTextChatContent(userInfoRegister.getHeadImage(),userInfoRegister.getNickname(), message),
                chatType, contentType);

    }

    /**
     * Order id, sender, recipient, order title and master name come from the presenter; avatar and
     * nickname come from its UserInfoRegister.
     */
    MyMessageResult buildTextMessage(String message) {
        String orderId = getPresenter().getOrderId();
        String uid = getPresenter().getCurrentUserId();
        String toUid = getPresenter().getOpponentId();
        String orderTitle = getPresenter().getOrderInfo().typename;
        String masterName = getPresenter().getOrderInfo().mastername;
        UserInfoRegister userInfoRegister = getPresenter().getUserInfoRegister();
        return MyMessageResult.newTextMessage(orderId, uid, toUid, orderTitle, masterName,
                ChatContentBean.newTextChatContent(userInfoRegister.getHeadImage(),userInfoRegister.getNickname(), message));
    }

    /**
     * startTime is accepted but not read. A parse failure is logged and gives false, so an
     * unparseable expiry counts as expired. An expiry one minute after currentTimeMillis gives
     * true; one minute before gives false.
     */
    private boolean isNotExpired(String startTime, String expiredTime) {
        boolean rs = false;
        try {
            // 只校验过期时间
            long end = TimeUtils.parseDateTime(expiredTime);
            rs = System.currentTimeMillis() < end;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return rs;
    }

    /**
     * The input is cleared only after the presenter creates an entry, so the text stays in the box
     * when sending is refused.
     */
    boolean sendText(String message) {
        if (!getPresenter().isReady()) {
            return false;
        }
        MyMessageResult textContent = buildTextMessage(message);
        ChattingContent info = createContent(textContent, 1);
        if (info != null) {
            messageInput.setText(null);
            dispatchMessage(textContent, info);
            return true;
        }
        return false;
    }

    public boolean sendImage(String imageUrl, int picW, int picH) {
        if (!getPresenter().isReady()) {
            return false;
        }
        MyMessageResult textContent = buildImageMessage(imageUrl, picW, picH);
        ChattingContent info = createContent(textContent, 1);
        if (info != null) {
            dispatchMessage(textContent, info);
            return true;
        }
        return false;
    }

    void sendMessage() {
        String message = messageInput.getText().toString();

        // Whitespace-only input is rejected with a toast; any other input is sent untrimmed.
        if (message.trim().length() > 0) {
            sendText(message);
        } else {
            ToastManager.show("消息不能为空");
        }
    }

    private void initTouchListener() {
        recyclerView.setOnTouchBlockListener(new ChatTouchListener(this));
    }

    /**
     * The arguments are replaced first, so getUserId and getOrderId return the new ids. The
     * presenter reloads only when the view exists; otherwise only its order id changes.
     */
    void reloadOrder(String userId, String orderId) {
        setArguments(createArguments(userId, orderId));
        getPresenter().setOrderId(orderId);
        if (isAdded() && getView() != null) {
            getPresenter().reload();
        }
    }

    /**
     * 是否是有效订单
     * 订单已支付，已接单并在有效期内
     */
    protected boolean isOrderActive(OrderInfoBean.DataBean data) {
        // For example, a paid order with isreceive equal to 1 whose expiretime cannot be parsed is
        // inactive, because isNotExpired returns false.
        return data != null && "1".equals(data.paystatus)
                && 1 == data.isreceive
                && isNotExpired(data.effecttime, data.expiretime);
    }

    protected void bindOrder(OrderInfoBean.DataBean data) {
        // Null clears the title, hides the receive-order view and shows the placeholder time.
        if (data == null) {
            actionBar.setTitle(null);
            receiveOrderView.setVisibility(View.GONE);
            timeView.setText(PLACEHOLDER);
            return;
        }

        actionBar.setTitle(getPresenter().getOpponentName());
        // An order with isreceive equal to 1 gets a countdown to expiretime. Otherwise the pay
        // time is shown, formatted with DATE_FORMAT, or the placeholder if the pay time is empty.
        if (data.isreceive == 1) {
            String endTime = data.expiretime;
            startCountdown(endTime);
        } else if (TextUtils.isEmpty(data.paytime)) {
            timeView.setText(PLACEHOLDER);
        } else {
            timeView.setText(String.format("付款时间：%s", TimeUtils.formatParsed(DATE_FORMAT, data.paytime)));
        }
    }

    private void startCountdown(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            timeView.setText(PLACEHOLDER);
        } else {
            try {
                long end = TimeUtils.parseDateTime(endTime);
                // Remaining milliseconds from now. An end five minutes away gives 300000, so the
                // first tick shows about 300 seconds.
                long out = end - new Date().getTime();
                // The previous timer is cancelled first, so only one timer writes to the view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountdownTimer(out, 1000);
                countDownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected String getOrderId() {
        return getArguments().getString(ARG_ORDER_ID);
    }

    /**
     * Not cancelable by the back key or by touches outside, so whoever shows the dialog must
     * dismiss it.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    @Override
    public void hideOrderDialog() {

    }

    protected String getUserId() {
        return getArguments().getString(ARG_USER_ID);
    }

    MyMessageResult buildImageMessage(String url, int picW, int picH) {
        String orderId = getPresenter().getOrderId();
        String uid = getPresenter().getCurrentUserId();
        String toUid = getPresenter().getOpponentId();
        String orderTitle = getPresenter().getOrderInfo().typename;
        String masterName = getPresenter().getOrderInfo().mastername;
        UserInfoRegister userInfoRegister = getPresenter().getUserInfoRegister();
        return MyMessageResult.newImageMessage(orderId, uid, toUid, orderTitle, masterName,
                ChatContentBean.newImageChatContent(userInfoRegister.getHeadImage(), userInfoRegister.getNickname(), url, picW, picH));
    }

    /**
     * true disables the image button and the input and hides the send group. onOrderLoaded passes
     * true for any order that is not active, and onReset also passes true.
     */
    private void setInputEnabled(boolean isFinished) {
        if (isFinished) {
            imageView.setEnabled(false);
            messageInput.setEnabled(false);
            groupSendView.setVisibility(View.GONE);
        } else {
            imageView.setEnabled(true);
            messageInput.setEnabled(true);
            groupSendView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onReset() {
        // The first reload runs from onCreate, before the views exist; onViewCreated binds the
        // presenter's state then.
        if (getView() == null) {
            return;
        }
        // Clears the order display and the message list while the presenter loads again.
        bindOrder(null);
        bindMessages(null, null);
        setInputEnabled(true);
    }

    @Override
    public void onOrderLoaded(OrderInfoBean.DataBean orderInfo, ServiceOrderInfo.DataBean sdata, List<ChattingContent> messages) {
        bindOrder(orderInfo);
        bindMessages(messages, orderInfo);
        setInputEnabled(!isOrderActive(orderInfo));
    }

    @Override
    public void onMessageAdded(int position, int count, ChattingContent message) {
        // The adapter list is replaced with the presenter's before notifying, so the item count
        // agrees with the insertion.
        ChattingItemAdapter adapter = (ChattingItemAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            List<ChattingContent> items = getPresenter().getMessages();
            adapter.replaceItems2(items);
            adapter.notifyItemRangeInserted(position, count);

            RecyclerView.ViewHolder holder = recyclerView
                    .findViewHolderForLayoutPosition(0);
            // With no view at layout position 0 there is nothing to compare, so there is no
            // scroll.
            if (holder == null) {
                return;
            }

            // For example, a message added at position 0 while layout position 0 showed item 0:
            // that item's adapter position is now 1, which equals position + 1, so the list
            // scrolls to the new message. If the user had scrolled away, the numbers differ and
            // the list stays where it is.
            int last = holder.getAdapterPosition();
            // 仅当列表停在最新消息处时才滚动到新消息
            if (last >= 0 && last == (position + 1)) {
                scrollToPosition(position);
            }
        }
    }

    @Override
    public void onMessageInserted(int position, int items, ChattingContent message) {
        ChattingItemAdapter adapter = (ChattingItemAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            List<ChattingContent> infos = getPresenter().getMessages();
            adapter.replaceItems2(infos);
            adapter.notifyItemRangeInserted(position, items);
            // Unlike onMessageAdded, this always scrolls to the inserted item.
            scrollToPosition(position);
        }
    }

    @Override
    public void onMessageRemoved(int position, ChattingContent message) {
        ChattingItemAdapter adapter = (ChattingItemAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            List<ChattingContent> items = getPresenter().getMessages();
            adapter.replaceItems2(items);
            adapter.notifyItemRemoved(position);
        }
    }

    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPosition(position);
        }
    }

    private ChattingContent createContent(MyMessageResult message, int status) {
        BaseChattingPresenter presenter = getPresenter();
        // A null presenter yields null, which makes every sending method return false.
        return presenter != null ? presenter.insertMessage(message, status) : null;
    }

    boolean updateMessage(ChattingContent oldInfo, MyMessageResult message, int status) {
        BaseChattingPresenter presenter = getPresenter();
        // A successful update refreshes the whole list rather than a single row.
        if (presenter != null && presenter.updateContent(oldInfo, message, status)) {
            ChattingItemAdapter adapter = (ChattingItemAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    protected void handleResult(MyMessageResult result) {
        // Messages for other orders are dropped, so only the current order's chat grows.
        if (result.orderid.equals(getPresenter().getOrderId())) {
            BaseChattingPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.addMessage(result);
            }
        }
    }

    private void dispatchMessage(MyMessageResult textContent, ChattingContent info) {
        // The callback receives the list entry, which ties the send outcome to the row that shows
        // it.
        ChatSdkClient.getInstance().sendMessage(textContent, new MessageSendResultCallback(this, info));
    }

}
