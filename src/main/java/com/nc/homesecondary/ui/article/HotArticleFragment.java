/*
 * BaseRefreshListFragment drives the list through onRefresh, onLoadMore and onReload, and each of
 * these calls loadArticles. loadArticles fetches one page sized by the adapter and hands the
 * response to HotArticleObserver. The observer feeds the page back through loadData, stores its
 * subscription in the disposable field, and ends loading when finished.
 */
package com.nc.homesecondary.ui.article;

import android.view.View;

import com.common.RouteNavigator;
import com.common.adapter.CommonHotArticleAdapter;
import com.core.bean.HotArticleBean;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * Paged list of hot articles, newest first as the server sends them.
 */
public class HotArticleFragment extends BaseRefreshListFragment<HotArticleBean.DataBean> implements BaseRecyclerAdapter.OnItemClickListener {

    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<HotArticleBean.DataBean, ?>> getAdapterClass() {
        return CommonHotArticleAdapter.class;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<HotArticleBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        // Registered here so that row taps reach onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        HotArticleBean.DataBean item = (HotArticleBean.DataBean) adapter.getItem(position);
        if (item != null) {
            RouteNavigator.openHotArticleDetail(getContext(), item);
        }
    }

    void loadArticles(int page) {
        // The page size comes from the adapter, so a server page matches what the adapter counts
        // as one page.
        ChatApiClient.getInstance().getHotArticleList(page, getAdapter().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotArticleObserver(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always restarts from page 1.
        loadArticles(1);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The page number is whatever the adapter reports as current; the paging count is kept in
        // the adapter.
        loadArticles(getAdapter().getCurrentPage());
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload after an error is the same as a refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        // Cancels an in-flight page request so that its observer no longer updates a destroyed
        // fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
