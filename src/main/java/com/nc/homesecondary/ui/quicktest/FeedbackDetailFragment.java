/*
 * Shows a quick test feedback conversation with the master's name and price under it. A refresh
 * starts on its own when the view is created and no request is pending, and
 * FeedbackRefreshListener handles later refreshes. consultMaster disables the consult button and
 * zips three requests (evaluation info, master details and master price) through
 * FeedbackZipFunction into one result for FeedbackDetailObserver on the main thread. bindData
 * keeps the three results in fields and redraws the list, empty view, price and button. Because
 * initRecyclerView binds those fields again, the last loaded data reappears when the view is
 * rebuilt while this instance lives.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiService;
import api.ChatApiClient;

import com.common.BaseFragment;
import com.core.bean.QTFeedbackDetailBean;
import com.core.bean.QTMasterPriceBean;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.FeedbackDetailAdapter;

import tzy.refreshlayout.MyRefreshLayout;

public class FeedbackDetailFragment extends BaseFragment {
    private static final String CLASS_NAME = FeedbackDetailFragment.class.getName();
    private static final String ARG_TYPE_ID = CLASS_NAME + ".arguments_type_id";
    private static final String ARG_QUESTION_ID = CLASS_NAME + ".arguments_question_id";
    private static final String ARG_MASTER_ORDER_ID = CLASS_NAME + ".arguments_master_order_id";
    private static final String ARG_MASTER_ID = CLASS_NAME + ".arguments_master_id";
    private static final String ARG_QUESTION_TITLE = CLASS_NAME + ".arguments_question_title";
    /**
     * Shown in place of a missing master name or price.
     */
    private static final String EMPTY_PLACEHOLDER = "——";
    RecyclerView recyclerView;
    TextView priceView, consultButton;
    MyRefreshLayout refreshLayout;
    ActionBar actionBar; // 标题
    /**
     * All five are filled from the arguments bundle each time the view is created.
     */
    String typeId, questionId, masterOrderId, masterId, questionTitle;
    QuickTestActionListener host;
    io.reactivex.disposables.Disposable pendingRequest;
    /**
     * Last data given to bindData; all three stay null until the first load and are bound as null
     * by initRecyclerView.
     */
    QTFeedbackDetailBean.DataBean feedbackDetail;
    ServiceListBean.DataBean serviceInfo;
    QTMasterPriceBean masterPrice;

    private void setToolbarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The adapter must be set before bindData, because bindData reads it back from the
     * RecyclerView and casts it.
     */
    private void initRecyclerView() {
        FeedbackDetailAdapter adapter = new FeedbackDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        bindData(feedbackDetail, serviceInfo, masterPrice);
    }

    private void initRefresh() {
        // Load-more is disabled, so the layout is used only for pull-to-refresh and the empty or
        // content views.
        refreshLayout.setLoadEnabled(false);
        refreshLayout.setOnRefreshLoadListener(new FeedbackRefreshListener(this));
    }

    final void consultMaster() {
        // The button stays disabled once the request starts, so further taps start no parallel
        // request until the button is enabled again.
        consultButton.setEnabled(false);
        ApiService apiService = ChatApiClient.getService();
        // Zip emits once all three requests have produced an item, and an error from any one of
        // them ends the combined stream.
        io.reactivex.Observable.zip(apiService.getQuickEvaluationInfo(masterOrderId, typeId), apiService.getMasterDetails(masterId),
                apiService.getMasterPrice(masterId), new FeedbackZipFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedbackDetailObserver(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        // Both casts require the activity to be an AppCompatActivity that implements
        // QuickTestActionListener.
        host = (QuickTestActionListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_question_feedback_detail, container, false);
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        typeId = arguments.getString(ARG_TYPE_ID);
        questionId = arguments.getString(ARG_QUESTION_ID);
        masterOrderId = arguments.getString(ARG_MASTER_ORDER_ID);
        masterId = arguments.getString(ARG_MASTER_ID);
        questionTitle = arguments.getString(ARG_QUESTION_TITLE);
        setToolbarTitle(questionTitle);
        // 绑定控件
        bindViews(view);
        // 初始化控件
        initRecyclerView();
        initRefresh();
        // The automatic refresh is skipped while a request is still pending, so rebuilding the
        // view mid-request does not start a second one.
        if (pendingRequest == null) {
            refreshLayout.startRefresh(true);
        }
    }

    public static Bundle newArguments(String typeId, String questionId, String masterOrderId, String masterId, String questionTitle) {
        // The initial capacity of 5 matches the five values stored.
        Bundle arguments = new Bundle(5);
        arguments.putString(ARG_TYPE_ID, typeId);
        arguments.putString(ARG_QUESTION_ID, questionId);
        arguments.putString(ARG_MASTER_ORDER_ID, masterOrderId);
        arguments.putString(ARG_MASTER_ID, masterId);
        arguments.putString(ARG_QUESTION_TITLE, questionTitle);
        return arguments;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.refresh_recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        priceView = view.findViewById(R.id.price);
        consultButton = view.findViewById(R.id.consult_fortuneteller);
        consultButton.setOnClickListener(new FeedbackReplyClickListener(this));
    }

    /**
     * Order matters: the adapter gets the data before updateEmptyState reads its item count, and
     * the fields are kept so the view can be rebuilt later.
     */
    final void bindData(QTFeedbackDetailBean.DataBean feedbackDetailInfo, ServiceListBean.DataBean serviceInfo,
                        QTMasterPriceBean masterPrice) {
        this.feedbackDetail = feedbackDetailInfo;
        this.serviceInfo = serviceInfo;
        this.masterPrice = masterPrice;
        // 绑定对话数据
        FeedbackDetailAdapter adapter = (FeedbackDetailAdapter) recyclerView.getAdapter();
        adapter.setData(feedbackDetailInfo, serviceInfo);
        // 数据为空，显示空视图
        updateEmptyState(adapter);
        // 绑定价格和按钮信息
        bindPriceAndButton(serviceInfo, masterPrice);
    }

    private void updateEmptyState(FeedbackDetailAdapter adapter) {
        // Zero items after setData show the empty view; any item shows the content.
        if (adapter.getItemCount() == 0) {
            refreshLayout.showEmptyView();
        } else {
            refreshLayout.showContentView();
        }
    }

    private void bindPriceAndButton(ServiceListBean.DataBean serviceInfo, QTMasterPriceBean masterPrice) {
        // With no service info or an empty name the button reads "立即咨询——", and with no price the
        // label reads "¥——".
        String masterName = serviceInfo == null || TextUtils.isEmpty(serviceInfo.masterName) ?
                EMPTY_PLACEHOLDER : serviceInfo.masterName;
        consultButton.setText("立即咨询" + masterName);
        String price = masterPrice == null || TextUtils.isEmpty(masterPrice.data) ?
                EMPTY_PLACEHOLDER : masterPrice.data;
        priceView.setText("¥" + price);
    }
}
