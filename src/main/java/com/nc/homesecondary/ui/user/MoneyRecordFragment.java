/*
 * Shows the signed-in user's account records as a paged, pull-to-refresh list rendered by
 * MoneyDetailsAdapter. Refresh and reload both fetch page 1, while load-more fetches the page the
 * adapter reports as current. Every request asks ChatApiClient for 10 records with the stored auth
 * token and hands the result to MoneyRecordObserver on the main thread.
 */
package com.nc.homesecondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.AccountRecordBean;
import com.nc.homesecondary.adapter.MoneyDetailsAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class MoneyRecordFragment extends BaseRefreshListFragment<AccountRecordBean.DataBean.RecordBean> {

    UserInfoStore userInfo;

    @Override
    protected Class<? extends BasePageAdapter<AccountRecordBean.DataBean.RecordBean, ?>> getAdapterClass() {
        return MoneyDetailsAdapter.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which runs before the view exists, so loadRecords can read the auth
        // token on the first refresh.
        userInfo = new UserInfoRegister(context.getApplicationContext());
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        final int dividerColor = 0xFFEDE6E2;
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 1, dividerColor, 1));
    }

    Disposable disposable;

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The page number comes from the adapter, so paging state lives there and not in this
        // fragment.
        loadRecords(getAdapter().getCurrentPage());
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        final int page = 1;
        loadRecords(page);
    }

    void loadRecords(int page) {
        // The network call runs on the io scheduler and the observer receives the page on the main
        // thread, so it can touch views.
        ChatApiClient.getInstance().getAccountRecords(this.userInfo.getAuthToken(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoneyRecordObserver(this));
    }

    @Override
    public void onDestroy() {
        // Releases the subscription held in disposable, if one is set and still live, before the
        // base class tears down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
