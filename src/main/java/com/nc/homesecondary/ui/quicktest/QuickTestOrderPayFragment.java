/*
 * Checkout fragment for an order that has already been created. It shows the amount and loads the
 * available pay ways into a list. It then asks the server for payment parameters for the chosen
 * way and opens the matching pay screen. The result of that screen comes back through
 * onActivityResult and is reported to the host callback. Two disposables track the pay way and
 * payment requests, and each one blocks a second request of its kind while it is set.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ChatApiClient;
import com.common.BaseFragment;
import com.common.RouteNavigator;
import com.common.app.AppInfo;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;
import com.core.bean.QTCreateOrderResultBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QTPayTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuickTestOrderPayFragment extends BaseFragment {

    private static final String ARG_ORDER_DATA = "arguments_qt_order_data";
    /**
     * Bundle key under which orderId is saved, so a payment that is already launched can still be
     * reported after the fragment is recreated.
     */
    static final String SAVED_ORDER_ID_KEY = "saved_current_created_order_id";

    /**
     * The host activity, set in onAttach and nulled in onDetach, so callers check it for null.
     */
    QuickTestOrderCallback listener;
    UserInfoStore userInfoRegister;
    QTCreateOrderResultBean.DataBean orderData;
    RecyclerView recyclerView;
    View payButton;
    QTPayTypeAdapter payTypeAdapter;
    /**
     * Kept on the fragment instance, so a recreated view can show the last list before a new load
     * finishes.
     */
    List<PayWayListBean.DataBean> payWays;
    /**
     * Set only by launchPayment; onActivityResult reports it to the host on success.
     */
    public String orderId;
    /**
     * loadPayWays starts a request only while this is null.
     */
    Disposable payWayDisposable;
    /**
     * requestPayment starts a request only while this is null.
     */
    Disposable payDisposable;

    /**
     * The fragment must be created with these arguments, because onCreate reads the order back
     * with the same key.
     */
    public static Bundle newArguments(QTCreateOrderResultBean.DataBean order) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_ORDER_DATA, order);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // QuickTestOrderCallback.
        listener = (QuickTestOrderCallback) context;
        userInfoRegister = new UserInfoRegister(context.getApplicationContext());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // orderData must end up non-null, because showPayMoney reads its actualMoney when the view
        // is built.
        orderData = getArguments().getParcelable(ARG_ORDER_DATA);
        // A fresh fragment starts with orderId null; only a recreated one gets the saved id back.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString(SAVED_ORDER_ID_KEY);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("收银台");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_secondary_quick_test_order_pay, container, false);
    }

    /**
     * Disposing stops either request from delivering results to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (payWayDisposable != null && !payWayDisposable.isDisposed()) {
            payWayDisposable.dispose();
            payWayDisposable = null;
        }
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
            payDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVED_ORDER_ID_KEY, orderId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPayMoney(view, orderData);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);
        payButton = view.findViewById(R.id.pay);
        payTypeAdapter = new QTPayTypeAdapter();
        payButton.setOnClickListener(new PayWayClickListener(this));
        recyclerView.setAdapter(payTypeAdapter);
        // Shows any list kept from an earlier view before the fresh load replaces it.
        refreshPayWays(payWays);
        loadPayWays();
    }

    /**
     * A null list is allowed and goes straight to the adapter's replaceItems.
     */
    void setPayWays(@Nullable List<PayWayListBean.DataBean> payWays) {

        this.payWays = payWays;
        refreshPayWays(this.payWays);
    }

    private void refreshPayWays(List<PayWayListBean.DataBean> source) {
        payTypeAdapter.replaceItems(source);
    }

    /**
     * Fetches pay ways for the app channel on the io scheduler, then works on the main thread. It
     * unwraps the response and emits the entries one by one. sorted() orders them by their natural
     * order, which needs the entries to be Comparable. PayWayFilter drops some of them, and the
     * rest are collected into one list for PayWayListObserver.
     */
    private void loadPayWays() {
        if (payWayDisposable == null) {
            payButton.setEnabled(false);
            ChatApiClient.getInstance()
                    .getPayWayList(AppInfo.getChannel())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new PayWayListExtractor(this))
                    .flatMap(new PayWayListFlattener(this))
                    .sorted()
                    .filter(new PayWayFilter(this))
                    .toList()
                    .toObservable()
                    .subscribe(new PayWayListObserver(this));
        }
    }

    /**
     * Returns true only when hasSdk is "0" and the installed version code is at least
     * currentVersionCode. That value is parsed as a double and truncated, and an empty value
     * counts as 0. Example: "105.7" becomes 105, so version 105 passes and 104 fails. If parsing
     * throws, the value stays 0 and the last return applies the same hasSdk test. Any hasSdk other
     * than "0" gives false on both paths.
     */
    final boolean hasEnoughBalance(String currentVersionCode, String hasSdk) {
        int currentVersionCodeValue = 0;
        try {
            if (!TextUtils.isEmpty(currentVersionCode)) {
                currentVersionCodeValue = Double.valueOf(currentVersionCode).intValue();
            }
            if ("0".equals(hasSdk)) {
                return AppInfo.getVersionCode(getActivity().getApplicationContext())
                        >= currentVersionCodeValue;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "0".equals(hasSdk)
                && AppInfo.getVersionCode(getActivity().getApplicationContext()) >= currentVersionCodeValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These are the two request codes launchPayment uses: 33 for the "0" wap screen and 32 for
        // the "1" screen. Any result other than RESULT_OK is passed on to the host activity, which
        // is then finished.
        if (requestCode == 32 || requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                if (listener != null) {
                    listener.onPaymentSucceeded(orderId);
                }
            } else {
                getActivity().setResult(resultCode, data);
                getActivity().finish();
            }
        }
    }

    /**
     * Asks the server for payment parameters for the order's id and actual amount, using the
     * user's auth token. A wap value of "0" picks the H5 request, which also sends the package
     * name; any other value picks the plain request. PayObserver receives the result along with
     * the order and the way.
     */
    final void requestPayment(QTCreateOrderResultBean.DataBean order, PayWayListBean.DataBean way) {
        if (payDisposable == null) {
            Observable<PayBean> o = null;
            // Only "wxpay" is handled; for any other pay way o stays null and no payment is
            // started.
            switch (way.payway) {
                case "wxpay":
                    if ("0".equals(way.wap)) {
                        o = ChatApiClient.getInstance().requestWxPayH5(userInfoRegister.getAuthToken(),
                                order.orderId,
                                order.actualMoney,
                                AppInfo.getChannel(),
                                AppInfo.getPackageName());
                    } else {
                        o = ChatApiClient.getInstance().requestWxPay(userInfoRegister.getAuthToken(),
                                order.orderId,
                                order.actualMoney,
                                AppInfo.getChannel());
                    }
                    break;
            }
            if (o == null) return;
            o
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayObserver(this, order, way));
        }
    }

    /**
     * Saves the order id before launching, so onActivityResult can report it. It then opens the
     * screen that matches wap, using the request code that onActivityResult checks. A wap value
     * other than "0" or "1" opens nothing, but orderId is still set.
     */
    final void launchPayment(QTCreateOrderResultBean.DataBean order,
                             PayWayListBean.DataBean way,
                             PayBean.DataBean body) {
        orderId = order.orderId;
        switch (way.payway) {
            case "wxpay":
                if ("0".equals(way.wap)) {
                    RouteNavigator.openWxPayH5(getActivity(), body, 33);
                } else if ("1".equals(way.wap)) {
                    RouteNavigator.openWxPayEntry(getActivity(), body, 32);
                }
                break;
        }
    }

    /**
     * The currency sign is prefixed to actualMoney exactly as received, with no number formatting.
     */
    private void showPayMoney(View view, QTCreateOrderResultBean.DataBean mOrderData) {
        ((TextView) view.findViewById(R.id.payMoney)).setText("¥" + mOrderData.actualMoney);
    }
}
