/*
 * Paged list of one master's evaluations. The refresh layout's callbacks ask a
 * FortunetellerDetailsPresenter for a page. The presenter answers through EvaluationListener,
 * whose loaded call feeds rows to the adapter and whose complete call ends the loading state. The
 * presenter is built per fragment in onCreate and released in onDestroy.
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.bean.MasterEvaluationListBean;
import com.nc.fortuneteller.adapter.EvaluationAdapter;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * Paged list of all evaluations of one master, loaded through the details presenter.
 */
public class FortunetellerEvaluationFragment extends BaseRefreshListFragment<MasterEvaluationListBean.DataBean> implements EvaluationListener {

    /**
     * Prefixed with the class name so it cannot clash with other argument keys.
     */
    private static final String ARG_MASTER_ID = FortunetellerEvaluationFragment.class.getName() + ".master_id";

    FortunetellerDetailsPresenter presenter;

    static Bundle newArguments(String masterId) {
        Bundle bundle = new Bundle(1);
        bundle.putString(ARG_MASTER_ID, masterId);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be the bundle built by newArguments; if the fragment has no
        // arguments, this line throws.
        presenter = new FortunetellerDetailsPresenter(getContext(), getArguments().getString(ARG_MASTER_ID));
        presenter.setEvaluationListener(this);
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy(), so the presenter's cleanup runs while the fragment is
        // still intact.
        presenter.releaseEvaluations();
        super.onDestroy();
    }

    @Override
    protected Class<? extends BasePageAdapter<MasterEvaluationListBean.DataBean, ?>> getAdapterClass() {
        return EvaluationAdapter.class;
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always asks for BasePageAdapter.START_PAGE with the adapter's page size, and
        // onReload does exactly the same.
        presenter.loadEvaluations(BasePageAdapter.START_PAGE, getAdapter().getPageSize());
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The page requested is whatever the adapter reports as current.
        presenter.loadEvaluations(getAdapter().getCurrentPage(), getAdapter().getPageSize());
    }

    @Override
    public void onEvaluationsLoaded(MasterEvaluationListBean evaluations) {
        loadData(evaluations.data);
    }

    @Override
    public void onEvaluationsComplete() {
        finishLoading();
    }
}
