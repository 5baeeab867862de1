/*
 * Second payment screen. It shows the confirmed order's name and amount, loads the pay methods for
 * the app channel, and starts the payment for the chosen method. loadPayWays fetches the methods,
 * keeps the ones PayWayVersionFilter accepts, and hands them to PayWayListObserver. startPayment
 * requests a payment for a method, and launchPayment opens the matching pay screen for the
 * returned data with a request code. onActivityResult then opens the pay result screen or finishes
 * the activity. The instance is retained and createdOrderId is also saved to the bundle, so the id
 * survives both recreation and process restore.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import api.ApiService;
import api.ChatApiClient;

import com.common.BaseFragment;
import com.common.RouteNavigator;
import com.common.app.AppInfo;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.ConfirmPayBean;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.PayTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderPayFragment extends BaseFragment {

    /**
     * Bundle key under which createdOrderId is saved and read back.
     */
    static final String SAVED_ORDER_ID = "saved_current_created_order_id";

    /**
     * 已生成的订单id
     */
    public String createdOrderId;

    /**
     * Argument key for the confirmed order data, written by createArguments and read in onCreate.
     */
    static final String ARG_ORDER_DATA = "arguments_order_data";

    UserInfoStore userInfo;
    PayCallback callback;

    RecyclerView payTypeList;
    PayTypeAdapter payTypeAdapter;
    /**
     * Last list passed to setPayWays; it is null before any load, and a rebuilt view shows it at
     * once through refreshPayWays.
     */
    List<PayWayListBean.DataBean> payWays;

    View payButton;

    /**
     * 支付订单信息
     */
    ConfirmPayBean.DataBean orderData;

    /**
     * 加载支付方式的订阅
     */
    Disposable loadSubscription;

    Disposable paySubscription;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // The fragment must be created with createArguments; without arguments this line throws.
        orderData = getArguments().getParcelable(ARG_ORDER_DATA);
        // savedInstanceState is non-null only on restore, so a fresh start leaves createdOrderId
        // null.
        if (savedInstanceState != null) {
            createdOrderId = savedInstanceState.getString(SAVED_ORDER_ID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PayCallback, or this cast throws ClassCastException.
        callback = ((PayCallback) context);
        userInfo = new UserInfoRegister(context.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_order_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header comes from the argument order; when that order is null, the views keep their
        // layout text.
        bindHeader(view, orderData);

        payTypeList = ((RecyclerView) view.findViewById(R.id.recyclerview));
        payTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeList.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 1));
        // The list does not handle nested scrolling itself.
        payTypeList.setNestedScrollingEnabled(false);
        payTypeAdapter = new PayTypeAdapter();

        payButton = view.findViewById(R.id.pay);
        payButton.setOnClickListener(new PayClickListener(this));

        payTypeList.setAdapter(payTypeAdapter);

        // Shows the stored list before the request starts; loadPayWays returns early if
        // loadSubscription is already set.
        refreshPayWays(payWays);
        loadPayWays(); // 加载支付方式
    }

    private void refreshPayWays(List<PayWayListBean.DataBean> payWays) {
        payTypeAdapter.replaceItems(payWays);
    }

    @Override
    public void onDestroy() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
        if (paySubscription != null && !paySubscription.isDisposed()) {
            paySubscription.dispose();
            paySubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 32 and 33 are the ones launchPayment passes when it opens the two pay screens. On
        // OK, the result screen opens for createdOrderId with code 48; any other result is
        // forwarded to the activity, which then finishes.
        switch (requestCode) {
            case 32:
            case 33: {
                if (resultCode == Activity.RESULT_OK) {

                    // 支付结果页面
                    RouteNavigator.openPayResult(getActivity(), createdOrderId, 48);
                } else {
                    getActivity().setResult(resultCode, data);
                    getActivity().finish();
                }
                break;
            }

            // The result screen's code and data are passed on as they are; both branches set the
            // same values, and the activity finishes either way.
            case 48: {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK, data);
                } else {
                    getActivity().setResult(resultCode, data);
                }
                getActivity().finish();
                break;
            }
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("支付订单");
    }

    /**
     * 保存已创建的订单ID
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because onCreate reads it back after a process restore, when the retained instance
        // no longer exists.
        outState.putString(SAVED_ORDER_ID, createdOrderId);
    }

    /**
     * 将订单详情显示到Fragment中
     * @param orderData 订单，显示价格
     */
    private void bindHeader(View view, ConfirmPayBean.DataBean orderData) {
        TextView name = ((TextView) view.findViewById(R.id.name));
        TextView actualMoney = ((TextView) view.findViewById(R.id.actual_money));
        // Prefixes the amount with the yuan sign; when orderData is null, nothing is set.
        if (orderData != null) {
            name.setText(orderData.orderName);
            actualMoney.setText("¥" + orderData.actualMoney);
        }

    }

    /**
     * 获取支付列表，显示支付方式
     */
    private void loadPayWays() {
        // A held load subscription stops a second request; the pay button is disabled before the
        // new request goes out.
        if (loadSubscription != null) return;
        payButton.setEnabled(false);
        ApiService apiService = ChatApiClient.getInstance();
        // observeOn comes before map, so extraction, sorting and filtering run on the main thread.
        // The methods are sorted before PayWayVersionFilter drops any, and toList gathers the ones
        // left into a single emission.
        apiService.getPayWayList(AppInfo.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new PayWayListExtractor(this))
                .flatMap(new PayWayListToItems(this))
                .sorted()
                .filter(new PayWayVersionFilter(this))
                .toList()
                .toObservable()
                .subscribe(new PayWayListObserver(this));
    }

    /**
     * 显示所有支付方式
     */
    void setPayWays(List<PayWayListBean.DataBean> payWays) {
        // Kept so that a rebuilt view can redraw the methods without another load.
        this.payWays = payWays;
        refreshPayWays(payWays);
    }

    /**
     * 调用支付
     */
    final void startPayment(final ConfirmPayBean.DataBean orderData,
                            final PayWayListBean.DataBean wayData) {
        // While a payment subscription is held, this returns, so repeated calls do not start a
        // second request.
        if (paySubscription != null) return;
        ApiService apiService = ChatApiClient.getInstance();
        Observable<? extends PayBean> observable = null;
        // Only "wxpay" is handled. Any other payway leaves observable null, and no payment is
        // started.
        switch (wayData.payway) {
            case "wxpay": {
                // A wap of "0" uses payWxpay and also sends the package name; every other wap
                // value uses payWxApp.
                if ("0".equals(wayData.wap)) {
                    observable = apiService.payWxpay(userInfo.getAuthToken(), orderData.orderId,
                            wayData.id, wayData.payway, orderData.actualMoney,
                            AppInfo.getChannel(), AppInfo.getPackageName());
                } else {
                    observable = apiService.payWxApp(userInfo.getAuthToken(), orderData.orderId,
                            wayData.id, wayData.payway, orderData.actualMoney, AppInfo.getChannel());
                }
                break;
            }
        }

        if (observable == null) return;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayObserver(this, orderData, wayData));
    }

    /**
     * 支付调用成功后打开对应的支付页面
     */
    final void launchPayment(ConfirmPayBean.DataBean orderData,
                             PayWayListBean.DataBean wayData, PayBean.DataBean dataBean) {
        // Stored before the pay screen opens, so onActivityResult and onSaveInstanceState have the
        // id when that screen returns.
        createdOrderId = orderData.orderId;
        switch (wayData.payway) {
            case "wxpay": {
                // A wap of "0" opens the H5 page with code 33, and "1" opens the entry screen with
                // code 32. Any other value opens nothing, although createdOrderId has already been
                // set.
                if ("0".equals(wayData.wap)) {
                    RouteNavigator.openWxPayH5(getActivity(), dataBean, 33);
                } else if ("1".equals(wayData.wap)) {
                    RouteNavigator.openWxPayEntry(getActivity(), dataBean, 32);
                }
                break;
            }
        }

    }

    /**
     * 判断当前版本号是否满足支付方式的要求
     * @param money
     * @param payWay
     * @return
     */
    final boolean canPayWithBalance(String money, String payWay) {
        // Returns true only when payWay is "0" and the app's version code is at least the integer
        // part of money. A null or empty money counts as 0, and a parse failure is logged with
        // money left at 0. Example: money "12.9" becomes 12, so version code 12 or higher passes
        // when payWay is "0".
        int moneyInt = 0;
        try {
            if (TextUtils.isEmpty(money)) {
                moneyInt = 0;
            } else {
                moneyInt = Double.valueOf(money).intValue(); // try parse to double
            }

            return "0".equals(payWay)
                    && AppInfo.getVersionCode(getActivity().getApplicationContext()) >= moneyInt;

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return "0".equals(payWay)
                    && AppInfo.getVersionCode(getActivity().getApplicationContext()) >= moneyInt;
        }
    }

    /**
     * Builds the argument bundle that onCreate reads the order from.
     */
    public static Bundle createArguments(ConfirmPayBean.DataBean orderData) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER_DATA, orderData);
        return args;
    }
}
