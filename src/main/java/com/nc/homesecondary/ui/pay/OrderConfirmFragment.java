/*
 * Shows an unpaid order before payment, lets the user pick a coupon, and submits the confirmed
 * price. On the first view with no subscription yet, loadOrder fetches the order by id and pairs
 * it with the first sorted available coupon. OrderInfoSubscriber then hands both to
 * setOrderAndCoupon, which stores them and redraws. The instance is retained, so orderData,
 * selectedCoupon and both disposables survive recreation and a rebuilt view is drawn from stored
 * state. A coupon choice returns through onActivityResult, and the submit button calls
 * submitOrder, which sends the payable amount to confirmPay.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiService;
import api.ChatApiClient;

import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.utils.ImageLoader;
import com.core.bean.CouponListBean;
import com.core.bean.OrderInfoBean;
import com.nc.homesecondary.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

public class OrderConfirmFragment extends BaseFragment {

    /**
     * Placeholder shown in the order fields while no order is loaded.
     */
    private static final String EMPTY_TEXT = "—";
    static final String ARG_ORDER_ID = "arguments_order_id";

    PayCallback callback;
    UserInfoStore userInfo;

    /**
     * Set by setOrderAndCoupon and null until then; the display, coupon click and submit paths all
     * check for null before using it.
     */
    OrderInfoBean.DataBean orderData;
    /**
     * 已选择的优惠券
     */
    CouponListBean.DataBean selectedCoupon;

    /**
     * 待支付订单号
     */
    String orderId;

    // region 视图
    private ImageView headPortrait;
    private TextView nameText;
    private TextView detailsText;

    private TextView orderIdText;
    private TextView orderTimeText;
    private TextView orderPriceText;
    private TextView couponText;
    private TextView totalText;

    /**
     * Looked up by the chat id but wired to OrderSubmitListener, so clicking it submits the order.
     */
    private Button chatButton;
    // endregion

    Disposable submitSubscription;

    /**
     * 订单和优惠券同时加载
     */
    Disposable couponSubscription;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps the loaded order, the chosen coupon and in-flight
        // subscriptions across configuration changes.
        setRetainInstance(true);
        // The fragment must be created with the bundle from createArguments; without arguments
        // this line throws.
        orderId = getArguments().getString(ARG_ORDER_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PayCallback, or this cast throws ClassCastException on
        // attach.
        callback = ((PayCallback) context);
        userInfo = new UserInfoRegister(context.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_order_confirm, container, false);
    }

    /**
     * 加载没完成的订单和可用的优惠券，显示UI，设置点击监听
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);

        chatButton = ((Button) view.findViewById(R.id.chat));
        chatButton.setOnClickListener(new OrderSubmitListener(this));

        // Draws whatever is already stored first: placeholders on a first launch, or the retained
        // order after recreation.
        showOrder(orderData, selectedCoupon);
        // OrderInfoSubscriber sets couponSubscription in onSubscribe and nothing here clears it,
        // so once a load has started, a rebuilt view does not fire a second request.
        if (couponSubscription == null) {
            loadOrder();
        }
        couponText.setOnClickListener(new CouponClickListener(this));
    }

    /**
     * Blocks submitting and coupon picking while a request runs; OrderInfoSubscriber.onFinish
     * passes false to re-enable them.
     */
    void setLoading(boolean loading) {
        chatButton.setEnabled(!loading);
        couponText.setEnabled(!loading);
    }


    @Override
    public void onDestroy() {
        // Disposal happens in onDestroy rather than when the view goes, because the retained
        // instance keeps its requests alive across view rebuilds.
        if (couponSubscription != null && !couponSubscription.isDisposed()) {
            couponSubscription.dispose();
            couponSubscription = null;
        }
        if (submitSubscription != null && !submitSubscription.isDisposed()) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result replaces the coupon; a cancelled picker leaves the current choice as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            selectedCoupon = data.getParcelableExtra("key_result_coupon");
            // Only the coupon and total rows depend on the coupon, so the order header is not
            // redrawn.
            updateCouponRow(orderData, selectedCoupon);
        }

    }

    @Override
    public void onDetach() {
        // Dropped so the fragment holds no callback to an activity it has left.
        callback = null;
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("订单确认");
    }

    private void bindViews(View view) {
        headPortrait = (ImageView) view.findViewById(R.id.head_portrait);
        nameText = ((TextView) view.findViewById(R.id.name));
        detailsText = (TextView) view.findViewById(R.id.details);

        orderIdText = (TextView) view.findViewById(R.id.order_id_info);
        orderTimeText = (TextView) view.findViewById(R.id.order_time_info);
        orderPriceText = (TextView) view.findViewById(R.id.order_price_info);
        couponText = (TextView) view.findViewById(R.id.order_coupon_info);
        totalText = (TextView) view.findViewById(R.id.order_total_info);
    }

    /**
     * With no order, the header fields show the placeholder and the avatar is not loaded; in both
     * cases the coupon row is redrawn afterwards.
     */
    private void showOrder(OrderInfoBean.DataBean orderData, CouponListBean.DataBean selectedCoupon) {

        if (orderData == null) {
            nameText.setText(EMPTY_TEXT);
            detailsText.setText(EMPTY_TEXT);
            orderIdText.setText(EMPTY_TEXT);
            orderTimeText.setText(EMPTY_TEXT);
            orderPriceText.setText(EMPTY_TEXT);

        } else {
            nameText.setText(orderData.mastername);
            detailsText.setText(orderData.typename);
            orderIdText.setText(orderData.orderno);
            orderTimeText.setText(orderData.createtime);
            orderPriceText.setText("¥" + orderData.paymoney);
            ImageLoader.loadCircle(getContext(), headPortrait, orderData.masteravatar);
        }

        updateCouponRow(orderData, selectedCoupon);
    }

    private void updateCouponRow(OrderInfoBean.DataBean orderData, CouponListBean.DataBean selectedCoupon) {
        if (orderData == null) {
            couponText.setText("暂无优惠");
            totalText.setText(EMPTY_TEXT);
        } else {
            String total = calculatePayable(orderData, selectedCoupon);
            // An empty result means no coupon applies, so the full pay amount becomes the total.
            if (TextUtils.isEmpty(total)) {
                couponText.setText("暂无优惠");
                totalText.setText("¥" + orderData.paymoney);
            } else {
                couponText.setText(selectedCoupon.iminus + "元");
                totalText.setText("¥" + total);
            }
        }

    }

    /**
     * Returns null when either argument is null. Otherwise it returns the pay amount minus the
     * coupon's iminus, floored at 0.01 so the payable never reaches zero. Example: paymoney "30.5"
     * with iminus "10" gives "20.5"; paymoney "20" with iminus "25" gives -5, which is raised to
     * "0.01". Both strings must be valid decimals, or the BigDecimal constructor throws
     * NumberFormatException.
     */
    private String calculatePayable(OrderInfoBean.DataBean orderData, CouponListBean.DataBean selectedCoupon) {
        if (orderData == null || selectedCoupon == null) {
            return null;
        } else {
            BigDecimal subtract = new BigDecimal(orderData.paymoney)
                    .subtract(new BigDecimal(selectedCoupon.iminus));
            BigDecimal minimum = new BigDecimal("0.01");
            return subtract.max(minimum).toString();
        }
    }

    /**
     * Builds the stream but does not subscribe to it or choose threads; the caller, here the
     * flatMap in loadOrder, does both. It emits one list of the coupons that pass the available
     * check for money, in their natural order, or an empty list if none pass. The sorted step
     * relies on the coupon type being Comparable.
     */
    final Observable<List<CouponListBean.DataBean>> loadAvailableCoupons(final String money) {
        return ChatApiClient.getInstance().getMyCouponList(userInfo.getAuthToken(), "0")
                .map(new CouponListMapper(this))
                .flatMap(new CouponListFlatMapper(this))
                // filter list
                .filter(new CouponAvailableFilter(this, money))
                .sorted()
                .toList()
                .toObservable();
    }

    final void submitOrder() {
        // Ignores the click while a submit subscription is held, and before the order has loaded.
        if (submitSubscription != null) return;
        if (orderData == null) return;

        setLoading(true);

        String couponId;
        // With no coupon, an empty coupon id and the full paymoney are sent. With a coupon, its id
        // and the discounted price are sent; for example, paymoney "50" with iminus "8" sends
        // "42".
        String finalPrice = calculatePayable(orderData, selectedCoupon);
        if (finalPrice == null) {
            couponId = "";
            finalPrice = orderData.paymoney;
        } else {
            couponId = selectedCoupon.id;
        }

        ApiService apiService = ChatApiClient.getInstance();
        // Sends both the original paymoney and the computed final price; ConfirmPayObserver
        // receives the reply on the main thread.
        apiService.confirmPay(userInfo.getAuthToken(), orderData.orderid, orderData.paymoney,
                orderData.typename, couponId, finalPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfirmPayObserver(this));
    }

    /**
     * Receives the order and its default coupon from OrderInfoSubscriber; the coupon is the first
     * of the sorted available list, or null.
     */
    void setOrderAndCoupon(OrderInfoBean.DataBean orderData, CouponListBean.DataBean selectedCoupon) {
        this.orderData = orderData;
        this.selectedCoupon = selectedCoupon;
        showOrder(orderData, selectedCoupon);
    }

    /**
     * 加载订单信息和可用优惠券，刷新界面
     */
    private void loadOrder() {
        setLoading(true);
        ApiService apiService = ChatApiClient.getInstance();
        // The coupon request runs inside flatMap, after the order arrives, because coupon
        // availability depends on the order's pay amount.
        apiService.getOrderInfoById(orderId)
                .flatMap(new OrderCouponFlatMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderInfoSubscriber(this));
    }

    /**
     * Builds the argument bundle that onCreate reads; every instance of this fragment needs it.
     */
    public static Bundle createArguments(String orderId) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        return args;
    }
}
