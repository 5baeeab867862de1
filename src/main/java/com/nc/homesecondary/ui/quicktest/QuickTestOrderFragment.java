/*
 * Builds the order summary and decides how the order moves on. The arguments hold either question
 * params (a new order) or an order id (an unpaid order). onCreate takes payMoney from params. For
 * an order id, onViewCreated asks the server for the order info, which replaces payMoney and fixes
 * the amount to pay. Coupon loading and order creation run through helper subscribers that call
 * back into the package-private methods, and setLoading disables submit while a request runs.
 * Results leave through the activity's callback held in navigator.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.core.bean.CouponListBean;
import com.core.bean.QTCreateOrderResultBean;
import com.core.bean.QTOrderInfoBean;
import com.core.bean.TestBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuickTestOrderAdapter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Order summary of a quick test: the price, the best usable coupon and the amount to pay. With
 * the question parameters it creates the order; with the id of an unpaid order it shows that
 * order and hands it to the cashier as it is.
 */
public class QuickTestOrderFragment extends BaseFragment {
    private static final String ARG_PARAMS = "arguments_qt_order_params";
    private static final String ARG_ORDER_ID = "arguments_qt_order_id";

    /**
     * Set while attached. The host must implement QuickTestOrderCallback, or the cast in onAttach
     * throws ClassCastException. It is null after detach, so every use checks it first.
     */
    QuickTestOrderCallback navigator;
    /**
     * These fields act as in-flight markers: a non-null value makes onViewCreated,
     * loadOrderAndCoupons or submitOrder skip starting that request again.
     */
    Disposable payOrderSubscription;
    Disposable couponListSubscription;
    Disposable orderInfoSubscription;
    /**
     * Order amount as text. It comes from the params key payMoney for a new order, and is replaced
     * by the server's paymoney once the order info arrives.
     */
    String payMoney;

    HashMap<String, Object> params;
    String orderId;
    /**
     * Non-null only for an unpaid order after its info arrives. It then fixes the amount to pay
     * and lets submit proceed.
     */
    QTOrderInfoBean.DataBean orderInfo;
    /**
     * The coupon shown on screen and, for a new order, sent as couponId; null means none.
     */
    CouponListBean.DataBean coupon;

    TextView priceView;
    TextView couponView;
    TextView totalView;
    View submitButton;

    public static Bundle newArguments(HashMap<String, Object> params, String orderId) {
        Bundle args = new Bundle(2);
        args.putSerializable(ARG_PARAMS, params);
        args.putString(ARG_ORDER_ID, orderId);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (QuickTestOrderCallback) context;
    }

    @Override
    public void onDetach() {
        navigator = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either argument may be null. Which one is set selects the new-order path or the
        // unpaid-order path.
        params = (HashMap<String, Object>) getArguments().getSerializable(ARG_PARAMS);
        orderId = getArguments().getString(ARG_ORDER_ID);
        // String.valueOf turns the stored number into text, e.g. Integer 58 gives "58" and Double
        // 58.5 gives "58.5". That text is what the coupon request and BigDecimal receive.
        if (params != null && params.get("payMoney") != null) {
            payMoney = String.valueOf(params.get("payMoney"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_secondary_quick_test_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        QuickTestOrderAdapter adapter = new QuickTestOrderAdapter();
        // The list always holds exactly one TestBean row built from an empty string.
        adapter.refreshListWithHasNext(Collections.singletonList(new TestBean("")));
        recyclerView.setAdapter(adapter);
        priceView = view.findViewById(R.id.order_price);
        couponView = view.findViewById(R.id.order_coupon);
        totalView = view.findViewById(R.id.order_total);
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // Draws whatever state survived a view recreation before any request returns.
        showPrices();
        if (!TextUtils.isEmpty(orderId)) {
            // The info is fetched once. A kept orderInfo, or a request already running, skips the
            // fetch when the view is rebuilt.
            if (orderInfo == null && orderInfoSubscription == null) {
                setLoading(true);
                ChatApiClient.getInstance().getQuickOrderInfo(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrderInfoSubscriber(this));
            }
        } else if (coupon == null) {
            loadOrderAndCoupons(payMoney);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending callbacks into this fragment. Clearing the fields afterwards
        // keeps later checks from treating a disposed request as still running.
        for (Disposable d : new Disposable[]{payOrderSubscription, couponListSubscription, orderInfoSubscription}) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        payOrderSubscription = couponListSubscription = orderInfoSubscription = null;
        super.onDestroy();
    }

    /**
     * Loads the coupons the user may apply to the price; CouponSubscriber hands each to
     * saveOrderAndCoupon.
     */
    final void loadOrderAndCoupons(String price) {
        // Only one coupon request runs at a time.
        if (couponListSubscription != null) {
            return;
        }
        setLoading(true);
        // observeOn comes before map and flatMap, so the extractor and flattener run on the main
        // thread, not on io.
        ChatApiClient.getInstance().getQuicklyCouponList(new UserInfoRegister(getContext()).getAuthToken(), price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CouponListExtractor(this))
                .flatMap(new CouponListFlattener(this))
                .subscribe(new CouponSubscriber(this, orderId));
    }

    /**
     * Keeps the coupon with the largest discount that the price allows. An unpaid order already
     * carries its coupon, so only that one is shown for it.
     */
    final void saveOrderAndCoupon(String orderId, CouponListBean.DataBean candidate) {
        // For an unpaid order, only the candidate whose id equals the order's couponid is kept.
        // Candidates that arrive before orderInfo are dropped.
        if (!TextUtils.isEmpty(orderId)) {
            if (orderInfo != null && candidate.id != null && candidate.id.equals(orderInfo.couponid)) {
                coupon = candidate;
            }
        } else if (candidate.available(payMoney) && (coupon == null || candidate.compareTo(coupon) < 0)) {
            coupon = candidate;
        }
        // Redrawn after every candidate, including rejected ones.
        showPrices();
    }

    final void handleQTOrderInfo(QTOrderInfoBean.DataBean info) {
        orderInfo = info;
        // A null info keeps the old payMoney but still clears orderInfo.
        if (info != null) {
            payMoney = info.paymoney;
        }
        showPrices();
    }

    final void setLoading(boolean loading) {
        // Does nothing before onViewCreated has bound the button.
        if (submitButton != null) {
            submitButton.setEnabled(!loading);
        }
    }

    /**
     * An unpaid order shows the server's actualmoney unchanged. Otherwise the result is payMoney
     * minus the coupon's iminus, floored at 0.01 and rounded half-up to two places. For example,
     * 58 with a 10 coupon gives 48.00, and 5 with a 10 coupon gives 0.01. If the text is not a
     * number, payMoney is shown as is.
     */
    private String payable() {
        if (orderInfo != null) {
            return orderInfo.actualmoney;
        }
        if (TextUtils.isEmpty(payMoney)) {
            return "";
        }
        try {
            BigDecimal amount = new BigDecimal(payMoney);
            if (coupon != null) {
                amount = amount.subtract(new BigDecimal(coupon.iminus));
            }
            return amount.max(new BigDecimal("0.01")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return payMoney;
        }
    }

    private void showPrices() {
        // Calls that arrive before the views are bound stop here; onViewCreated draws later.
        if (priceView == null) {
            return;
        }
        priceView.setText("订单金额：¥" + (payMoney == null ? "——" : payMoney));
        couponView.setText(coupon == null ? "优惠券：无可用优惠券" : "优惠券：" + coupon.name + " -¥" + coupon.iminus);
        totalView.setText("实付金额：¥" + payable());
    }

    /**
     * Creates the order with the chosen coupon, or passes the unpaid order on to the cashier.
     */
    final void submitOrder() {
        // An unpaid order needs no request. Gson builds a DataBean with only orderId and
        // actualMoney filled, and it goes to onOrderCreated. Until orderInfo arrives, a tap does
        // nothing.
        if (!TextUtils.isEmpty(orderId)) {
            if (orderInfo != null && navigator != null) {
                JsonObject order = new JsonObject();
                order.addProperty("orderId", orderId);
                order.addProperty("actualMoney", orderInfo.actualmoney);
                navigator.onOrderCreated(new Gson().fromJson(order, QTCreateOrderResultBean.DataBean.class));
            }
            return;
        }
        // A create request already running, or missing params, makes the tap do nothing.
        if (payOrderSubscription != null || params == null) {
            return;
        }
        // The copy keeps couponId out of the params held by this fragment, so a later submit
        // starts from the original map.
        HashMap<String, Object> orderParams = new HashMap<>(params);
        if (coupon != null) {
            orderParams.put("couponId", coupon.id);
        }
        setLoading(true);
        ChatApiClient.getInstance().createQuicklyOrder(new UserInfoRegister(getContext()).getAuthToken(), orderParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateOrderSubscriber(this));
    }
}
