/*
 * Shows the order square in a retained fragment. The list is filled from the pending and finished
 * order lists held by FortunetellerHomePresenter, and the fragment registers with that presenter
 * as its MasterOrderView. Pull-to-refresh drives loading, and the presenter calls back with order
 * lists, load completion, and grab or assign results. After a grab or assignment, the shared lists
 * are cleared, a refresh starts and the quick test page opens.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.RouteNavigator;
import com.core.bean.MasterAssignedOrderBean;
import com.core.bean.MasterOrderListBean;
import com.nc.home.R;
import com.nc.home.adapter.SquareAdapter;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

public class SquareFragment extends BaseHomeChildFragment implements MasterOrderView {
    private static final long REFRESH_INTERVAL = 30 * 1000L;
    RecyclerView recyclerView;
    Toolbar toolbar;
    MyRefreshLayout refreshLayout;

    /**
     * Created lazily and reused. It is set to null on detach and destroy, so the next dialog is
     * built with the current context.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the dialog once, not cancelable by back or an outside touch, and returns it for the
     * caller to show. The message is replaced only while the dialog is hidden, so a call during
     * display keeps the old text.
     */
    final ProgressDialog showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * The empty view appears exactly when the adapter holds zero items, for example after both
     * order lists are cleared.
     */
    private void updateEmptyState() {
        SquareAdapter adapter = (SquareAdapter) recyclerView.getAdapter();
        if (adapter.getItemCount() == 0) {
            refreshLayout.showEmptyView();
        } else {
            refreshLayout.hideEmptyView();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showOrderList(List<MasterOrderListBean.DataBean> autoOrders, List<MasterOrderListBean.DataBean> manualOrders) {
        SquareAdapter adapter = (SquareAdapter) recyclerView.getAdapter();
        // Both lists reach the adapter before the empty state is rechecked, so the check sees the
        // new count.
        adapter.setOrders(autoOrders, manualOrders);
        updateEmptyState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止fragment被杀死重建
        // 如果fragment被杀死重建，直接复用已经存在的。不让fragment重新创建
        setRetainInstance(true);
        // Registering in onCreate, which a retained instance runs once, lets presenter callbacks
        // reach this view. The presenter must be a FortunetellerHomePresenter.
        FortunetellerHomePresenter presenter = (FortunetellerHomePresenter) getPresenter();
        presenter.setCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The status bar color is applied only while the fragment is visible; onHiddenChanged
        // covers it being shown later.
        if (!isHidden()) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        return inflater.inflate(R.layout.frag_home_square, container, false);
    }

    @Override
    public void onDetach() {
        // The fragment is retained, and its dialogs belong to the activity's window, so they are
        // not kept for the next one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are closed first, then the presenter releases its resources before the
        // superclass destroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        FortunetellerHomePresenter presenter = (FortunetellerHomePresenter) getPresenter();
        presenter.releaseResources();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);

        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Only pull-to-refresh is used; load-more is switched off.
        refreshLayout.setLoadEnabled(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SquareAdapter.SquareDivider(getContext(), ContextCompat
                .getColor(getContext(), R.color.activity_background), 1));
        FortunetellerHomePresenter presenter = (FortunetellerHomePresenter) getPresenter();
        SquareAdapter adapter = new SquareAdapter(new SquareAdapterListener(this));
        // The adapter is seeded from the presenter's lists, so a retained instance shows its
        // previous orders as soon as its view is rebuilt.
        adapter.setOrders(presenter.getPendingOrders(), presenter.getFinishedOrders());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadListener(new SquareRefreshListener(this, presenter));

        // An automatic refresh starts only when the presenter holds no orders-load disposable.
        // This avoids starting a second load while one is held.
        if (!presenter.hasOrdersLoadDisposable()) {
            refreshLayout.startRefresh(true);
        }
    }

    /**
     * The scramble dialog last built; at most one is open at a time.
     */
    private Dialog dialog;

    /**
     * Returns false without building anything while a dialog is showing. Otherwise it builds and
     * shows a new dialog and returns true.
     */
    boolean showScrambleDialog(final MasterOrderListBean.DataBean item, final int pos) {
        if (dialog != null && dialog.isShowing()) {
            return false;
        }
        dialog = new AppCompatDialog(getContext());
        // The listeners get this local reference, so they act on the dialog they were built for
        // even if the field changes later.
        final Dialog dialog = this.dialog;
        View view = getLayoutInflater().inflate(R.layout.dlg_home_square_scramble_order, null);
        dialog.setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new SquareDismissListener(this, dialog));
        view.findViewById(R.id.submit).setOnClickListener(new SquareGrabOrderListener(this, dialog, item, pos));
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return true;
    }

    @Override
    public void showGrabbedOrder(MasterAssignedOrderBean data, String source, Object posObj) {
        // posObj must be an Integer. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int pos = (int) posObj;
        // The lists are cleared before startRefresh, so the screen is empty until new orders are
        // delivered; the quick test page then opens.
        refreshOrderList(source, pos);
        refreshLayout.startRefresh(true);
        RouteNavigator.openMyQuickTest(getContext());
    }

    void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    }

    @Override
    public void onOrderLoaded() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showAssignedOrder(MasterAssignedOrderBean data, String angelsId, Object posObj) {
        int pos = (int) posObj;
        refreshOrderList(angelsId, pos);
        refreshLayout.startRefresh(true);
        RouteNavigator.openMyQuickTest(getContext());
    }

    /**
     * Empties the presenter's finished and pending lists in place, skipping either one that is
     * null. It then hands the same list objects back to the adapter, so the list shows nothing.
     */
    void refreshOrderList(String angelsId, int pos) {
        FortunetellerHomePresenter presenter = (FortunetellerHomePresenter) getPresenter();
        if (presenter.getFinishedOrders() != null) {
            presenter.getFinishedOrders().clear();
        }
        if (presenter.getPendingOrders() != null) {
            presenter.getPendingOrders().clear();
        }
        SquareAdapter adapter = (SquareAdapter) recyclerView.getAdapter();
        adapter.setOrders(presenter.getPendingOrders(), presenter.getFinishedOrders());
    }
}
