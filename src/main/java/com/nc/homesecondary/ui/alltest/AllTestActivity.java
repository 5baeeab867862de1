/*
 * Builds a one-column list, registers itself as the row click listener, and starts a single fetch
 * of the quick calculation list. The fetch runs on the io thread and delivers its result on the
 * main thread. AllTestObserver fills the adapter and shares the disposable field with this
 * activity: it stores the subscription there on subscribe and clears it on finish. As a result,
 * onDestroy has something to cancel only while the fetch is still running.
 */
package com.nc.homesecondary.ui.alltest;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.core.bean.QuickCalculateBean;
import com.nc.homesecondary.R;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseRecyclerAdapter;

/**
 * 全部测算: every quick calculation in the server's sort order; a row opens its H5 page (type 5)
 * with the user's token and the item's type id, as the home page's quick tests do.
 */
@Route(path = RouteConstants.ALL_TEST_PATH)
public class AllTestActivity extends BaseNoActionBarActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Created in onCreate before the fetch starts, so AllTestObserver always finds it when it
     * replaces the rows.
     */
    AllTestAdapter adapter;
    /**
     * Written by AllTestObserver; non-null only between subscribe and finish of the list fetch.
     */
    Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("全部测算");
        }

        adapter = new AllTestAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView list = findViewById(R.id.all_test_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The request starts only after the adapter and list are set up, because the observer
        // writes straight into the adapter.
        ChatApiClient.getInstance().getQuickCalculateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllTestObserver(this));
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // The row's bean comes from the adapter that reported the click; a null item opens
        // nothing.
        QuickCalculateBean.DataBean item = (QuickCalculateBean.DataBean) adapter.getItem(position);
        if (item != null) {
            // The token is read through a new UserInfoRegister on each click, so the value current
            // at that moment goes to the page.
            RouteNavigator.openH5Type5(this, item.url, null, new UserInfoRegister(this).getAuthToken(), item.typeid);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending fetch, so its observer no longer updates the adapter of a
        // destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
